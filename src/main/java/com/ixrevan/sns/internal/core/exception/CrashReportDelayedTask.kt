/*
 * Limits crash reporting to 4000 ms. When time runs out, withTimeout throws
 * TimeoutCancellationException, which CrashExceptionHandler catches and logs.
 */
package com.ixrevan.sns.internal.core.exception

import kotlinx.coroutines.withTimeout

internal class CrashReportDelayedTask(
    private val handler: CrashExceptionHandler,
    private val thread: Thread,
    private val throwable: Throwable,
) {
    suspend fun execute() {
        withTimeout(4000L) { CrashReportDispatcher(handler, thread, throwable).dispatch(this) }
    }
}
