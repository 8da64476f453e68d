package com.ixrevan.sns.internal.features.domain.utils

import com.ixrevan.sns.internal.log.SnsLog

/** A view model's log: lines go to the SDK's log. */
class AppLogger {
    fun logDebug(tag: String, message: String) = SnsLog.d(tag, message)

    fun logError(tag: String, message: String, throwable: Throwable? = null) = SnsLog.e(tag, message, throwable)

    fun e(tag: String, message: String, error: Throwable? = null) = logError(tag, message, error)

    companion object {
        /** Logs [message] under [tag] to [logger]. */
        @JvmStatic
        fun log(logger: AppLogger, tag: String, message: String) = logger.logDebug(tag, message)

        @JvmStatic
        fun d(logger: AppLogger, tag: String, message: String) = logger.logDebug(tag, message)
    }
}
