package app.callsupport;

import android.content.Context;
import android.os.PowerManager;

import im.qqvu.xiyou.PufferfishApplication;

/**
 * Turns the screen off while the phone is held to the ear, through a proximity wake lock.
 */
public final class ProximityController {
    public static final ProximityController instance = new ProximityController();

    public static PowerManager.WakeLock wakeLock;

    /**
     * Only an active call routed to the earpiece with no remote screen shown wants the sensor;
     * speaker, headsets and screen sharing keep the screen on.
     */
    public final boolean shouldEnable(boolean active, String route, boolean remoteScreenActive) {
        return active && "earpiece".equals(route) && !remoteScreenActive;
    }

    public final void setEnabled(boolean enabled) {
        if (enabled) {
            if (wakeLock == null) {
                Context ctx = PufferfishApplication.Companion.getAppContext();
                PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
                // Devices without a proximity sensor do not support this level; nothing is held there.
                if (pm == null || !pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) return;
                wakeLock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "pufferfish:proximity");
                wakeLock.acquire();
            }
        } else if (wakeLock != null) {
            // The screen comes back only once the phone leaves the ear.
            wakeLock.release(PowerManager.RELEASE_FLAG_WAIT_FOR_NO_PROXIMITY);
            wakeLock = null;
        }
    }
}
