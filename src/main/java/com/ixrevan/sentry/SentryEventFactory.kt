package com.ixrevan.sentry

/** Where crash events go: the crash collector's DSN. */
class SentryConfig(val dsn: String)

/** One crash for the crash collector: the thread it happened on, the exception and the session's last log lines. */
class SentryEvent(val dsn: String, val threadName: String, val throwable: Throwable, val logs: String?) {
    /** The event as one JSON line of the log upload. */
    fun toJson(): String = org.json.JSONObject()
        .put("type", "sentryEvent").put("dsn", dsn).put("thread", threadName)
        .put("exception", throwable.toString()).put("stackTrace", throwable.stackTraceToString())
        .put("logs", logs ?: "").toString()
}

/** Builds crash events; without a crash collector configured there are none. */
class SentryEventFactory(private val config: SentryConfig?) {
    fun createEvent(thread: Thread, throwable: Throwable, logs: String?): SentryEvent? =
        config?.let { SentryEvent(it.dsn, thread.name, throwable, logs) }
}
