package messaging;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Hands a message received while the app is in the foreground to the Flutter side, which observes this
 * LiveData.
 */
public final class RemoteMessageRelay extends LiveData<RemoteMessage> {
    private static final RemoteMessageRelay instance = new RemoteMessageRelay();

    public static RemoteMessageRelay getInstance() {
        return instance;
    }

    /** Called from FCM's worker thread, so the message reaches observers on the main thread. */
    public void post(RemoteMessage message) {
        postValue(message);
    }
}
