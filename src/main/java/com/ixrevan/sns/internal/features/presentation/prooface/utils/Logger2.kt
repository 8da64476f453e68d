package com.ixrevan.sns.internal.features.presentation.prooface.utils

import com.ixrevan.sns.internal.features.presentation.prooface.CrashReporter
import com.ixrevan.sns.internal.log.SnsLog

/** The face session's log lines, under the tag "Prooface". */
object Logger2 {
    @JvmStatic
    fun log(message: String) = SnsLog.Prooface.logger.d("Prooface", message, null)

    @JvmStatic
    fun d(message: String) = log(message)
}

/** Hands frame errors to the reporter's error handler. */
class ErrorLogger(@JvmField val reporter: CrashReporter)
