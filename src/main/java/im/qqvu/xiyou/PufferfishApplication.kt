package im.qqvu.xiyou

import android.app.Application
import android.content.Context

/**
 * The app's Application: keeps the process-wide context that the call layer reads.
 */
class PufferfishApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
    }

    companion object {
        @JvmStatic
        lateinit var appContext: Context
            private set
    }
}
