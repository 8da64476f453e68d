package com.ixrevan.sns.internal.features.domain.utils

import com.ixrevan.sns.internal.log.SnsLog

/** Debug lines of one feature, under its tag, through the SDK's log. */
class FeatureLogger(val tag: String) {
    fun d(message: String) = SnsLog.d(tag, message)

    companion object {
        @JvmStatic
        fun log(logger: FeatureLogger, message: String) = logger.d(message)
    }
}
