package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.provider.Settings

/** Optional SDK modules are told apart by whether their classes are on the class path. */
object ClassAvailability {
    @JvmStatic
    fun isAvailable(className: String): Boolean =
        runCatching { Class.forName(className, false, ClassAvailability::class.java.classLoader) }.isSuccess
}

object DeviceUtils {
    /** "Don't keep activities" (developer options) is on. */
    @JvmStatic
    fun isDkaEnabled(context: Context): Boolean =
        Settings.Global.getInt(context.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0) != 0
}

/** Logs an SDK exception through SnsLog. */
object ExceptionLogger {
    @JvmStatic
    fun log(e: Throwable) {
        com.ixrevan.sns.internal.log.SnsLog.e("ExceptionLogger", e.message ?: e.toString(), e)
    }
}
