package com.ixrevan.sns.internal.core.common

import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.log.Logger
import com.ixrevan.sns.internal.log.SnsLog

object LoggerFactory {

    /** Loggers for a session all write through SnsLog's shared logger. */
    @Suppress("UNUSED_PARAMETER")
    fun create(config: SdkConfig): Logger = SnsLog.logger
}
