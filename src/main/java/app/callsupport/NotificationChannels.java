package app.callsupport;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import kotlin.jvm.functions.Function1;

/**
 * Creates a notification channel on API 26+ unless one with the same id already
 * exists; {@code configure} may adjust the channel before it is registered.
 */
public final class NotificationChannels {
    public static final NotificationChannels instance = new NotificationChannels();

    public final void createChannel(Context ctx, String id, String name, int importance, Function1 configure) {
        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT < 26) return;

        NotificationManager mgr = ctx.getSystemService(NotificationManager.class);
        if (mgr == null) return;

        // An existing id is left untouched, so configure runs only for a new channel and later
        // changes to its settings are not applied.
        if (mgr.getNotificationChannel(id) != null) return;

        NotificationChannel channel = new NotificationChannel(id, name, importance);
        configure.invoke(channel);
        mgr.createNotificationChannel(channel);
    }
}
