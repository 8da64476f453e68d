package app.callsupport;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Lock-screen state for calls: a call answered on a locked phone puts the keyguard aside so the
 * app can come up, and dismiss() hands the lock screen back when the call is over.
 */
public final class KeyguardHelper {
    public static final KeyguardHelper INSTANCE = new KeyguardHelper();

    /** Held only between keepUnlocked and dismiss. */
    public static KeyguardManager.KeyguardLock keyguardLock;

    public final boolean isLocked(Context ctx) {
        KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }

    public final void keepUnlocked(Context ctx) {
        if (keyguardLock != null) return;
        KeyguardManager km = (KeyguardManager) ctx.getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null) return;
        keyguardLock = km.newKeyguardLock("pufferfish:call");
        keyguardLock.disableKeyguard();
    }

    /** Safe to call when nothing was put aside, as CallPlugin does after any endCall. */
    public final void dismiss() {
        KeyguardManager.KeyguardLock lock = keyguardLock;
        keyguardLock = null;
        if (lock != null) {
            lock.reenableKeyguard();
        }
    }
}
