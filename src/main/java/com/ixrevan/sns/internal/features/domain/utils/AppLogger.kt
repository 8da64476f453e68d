package com.ixrevan.sns.internal.features.domain.utils

import com.ixrevan.sns.internal.log.SnsLog

/** A view model's log: lines go to the SDK's log. */
class AppLogger {
    fun logDebug(tag: String, message: String) = SnsLog.d(tag, message)

    fun logError(tag: String, message: String, throwable: Throwable? = null) = SnsLog.e(tag, message, throwable)
}
