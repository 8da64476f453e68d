package messaging;

import androidx.lifecycle.LiveData;

/**
 * Hands a refreshed FCM token to the Flutter side: the firebase_messaging plug-in observes this LiveData.
 */
public final class TokenRelay extends LiveData<String> {
    private static final TokenRelay instance = new TokenRelay();

    public static TokenRelay getInstance() {
        return instance;
    }

    /** Called from FCM's worker thread, so the value reaches observers on the main thread. */
    public void post(String token) {
        postValue(token);
    }
}
