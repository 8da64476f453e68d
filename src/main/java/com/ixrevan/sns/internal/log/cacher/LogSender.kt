package com.ixrevan.sns.internal.log.cacher

import com.ixrevan.sentry.SentryEvent
import com.ixrevan.sns.internal.core.common.LogTransport

/** Sends crash-collector events at once, through the log upload. */
class LogSender(private val transport: LogTransport) {
    suspend fun send(event: SentryEvent) {
        transport.send(listOf(event.toJson()))
    }
}
