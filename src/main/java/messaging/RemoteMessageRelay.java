package messaging;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.messaging.RemoteMessage;

/**
 * Hands a message received while the app is in the foreground to the Flutter side, which observes this
 * LiveData.
 */
public final class RemoteMessageRelay extends LiveData<RemoteMessage> {
    private static final RemoteMessageRelay instance = new RemoteMessageRelay();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RemoteMessageRelay getInstance() {
        return instance;
    }

    /**
     * Called from FCM's worker thread, so the message reaches observers on the main thread. Each
     * message is set on its own, so messages that arrive close together all reach observers.
     */
    public void post(RemoteMessage message) {
        mainHandler.post(() -> setValue(message));
    }
}
