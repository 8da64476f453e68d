/*
 * Runs one reporter and logs any Exception it throws, so a failing reporter does not cancel the
 * shared scope and the reporters running beside it.
 */
package com.ixrevan.sns.internal.core.exception

import com.ixrevan.sns.internal.log.SnsLog

internal class CrashReporterRunner(
    private val reporter: CrashReporter,
    private val thread: Thread,
    private val throwable: Throwable,
    private val logs: String?,
) {
    suspend fun execute() {
        try {
            reporter.handle(thread, throwable, logs)
        } catch (e: Exception) {
            SnsLog.logger.e("SNSUncaughtExceptionHandler", "Reporter failed", e)
        }
    }
}
