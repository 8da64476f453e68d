/*
 * Holds a process-wide foreground flag in a volatile static, so reads from any thread see the
 * latest write. Each real change is forwarded to CallController with the application context.
 */
package app.callsupport;

import android.content.Context;
import android.util.Log;

import im.xiyou.call.CallController;

/**
 * Process-wide foreground flag; every change is pushed to CallController.
 */
public final class AppForeground {
    public static final AppForeground instance = new AppForeground();

    public static volatile boolean foreground = false;

    public final boolean isForeground() {
        return foreground;
    }

    public final void onStart(Context ctx) {
        setForeground(ctx, true);
    }

    public final void onStop(Context ctx) {
        setForeground(ctx, false);
    }

    public final void setForeground(Context context, boolean value) {
        // A repeated onStart or onStop with no change returns here, so CallController hears only
        // actual transitions.
        if (foreground == value) return;
        foreground = value;
        Log.i("AppForeground", "foreground=" + value);
        CallController.INSTANCE.setAppForeground(context.getApplicationContext(), value);
    }
}
