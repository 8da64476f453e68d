package im.qqvu.xiyou

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.callsupport.AppForeground
import im.xiyou.call.CallLedger

/**
 * The app's Application: keeps the process-wide context that the call layer reads, opens the call
 * ledger and tells AppForeground when the first activity starts and the last one stops.
 */
class PufferfishApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        CallLedger.INSTANCE.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Counted, so moving between the app's own activities is no foreground change.
            var started = 0

            override fun onActivityStarted(activity: Activity) {
                if (started++ == 0) AppForeground.instance.onStart(this@PufferfishApplication)
            }

            override fun onActivityStopped(activity: Activity) {
                if (--started == 0) AppForeground.instance.onStop(this@PufferfishApplication)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set
    }
}
