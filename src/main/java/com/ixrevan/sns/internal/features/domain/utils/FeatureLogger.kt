package com.ixrevan.sns.internal.features.domain.utils

import com.ixrevan.sns.internal.log.SnsLog

/** Debug lines of one feature, under its tag, through the SDK's log. */
class FeatureLogger(val tag: String) {
    /** A feature's log where its view model's [AppLogger] is handed along; the lines go to the same log. */
    constructor(tag: String, @Suppress("UNUSED_PARAMETER") appLogger: AppLogger) : this(tag)

    fun d(message: String) = SnsLog.d(tag, message)

    fun e(error: Throwable, message: () -> String) = SnsLog.e(tag, message(), error)

    companion object {
        @JvmStatic
        fun log(logger: FeatureLogger, message: String) = logger.d(message)
    }
}
