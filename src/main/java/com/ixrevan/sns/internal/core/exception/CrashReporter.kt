package com.ixrevan.sns.internal.core.exception

/**
 * One destination of an uncaught SDK crash. [logs] are the session's last log lines (the crash
 * log), passed as the report's tag.
 */
internal interface CrashReporter {
    suspend fun handle(thread: Thread, throwable: Throwable, logs: String?)
}
