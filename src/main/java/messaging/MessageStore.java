package messaging;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import io.flutter.plugins.firebase.messaging.ContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps messages that carry a notification, keyed by message id in SharedPreferences, so the Flutter side can
 * read the message behind a notification the user opens (getInitialMessage / onMessageOpenedApp).
 */
public final class MessageStore {
    private static final MessageStore instance = new MessageStore();

    public static MessageStore getInstance() {
        return instance;
    }

    public void store(RemoteMessage message) {
        RemoteMessage.Notification notification = message.getNotification();
        try {
            JSONObject json = new JSONObject()
                    .put("messageId", message.getMessageId())
                    .put("from", message.getFrom())
                    .put("sentTime", message.getSentTime())
                    .put("data", new JSONObject(message.getData()));
            if (notification != null) {
                json.put("notification", new JSONObject()
                        .put("title", notification.getTitle())
                        .put("body", notification.getBody()));
            }
            // PufferFcmService sets the context holder before the first store.
            ContextHolder.getApplicationContext()
                    .getSharedPreferences("messaging.store", Context.MODE_PRIVATE)
                    .edit()
                    .putString(message.getMessageId(), json.toString())
                    .apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
