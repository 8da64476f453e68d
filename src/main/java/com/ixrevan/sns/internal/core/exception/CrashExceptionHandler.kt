/*
 * Uncaught-exception handler. When the filter's shouldIgnore returns true, it blocks the crashing
 * thread on the IO dispatcher while CrashReportDelayedTask sends reports. It then always passes
 * the exception to the previous default handler. Errors from reporting, including its timeout, are
 * logged and swallowed, so the crash still reaches the default handler.
 */
package com.ixrevan.sns.internal.core.exception

import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class CrashExceptionHandler(
    val filter: ExceptionFilter,
    val reporters: List<CrashReporter>,
    val logCollector: CrashLogCollector?,
    private val defaultHandler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    override fun uncaughtException(thread: Thread, e: Throwable) {
        SnsLog.logger.i("SNSUncaughtExceptionHandler", "Got exception", e)

        try {
            if (filter.shouldIgnore(e)) {
                runBlocking(dispatcher) { CrashReportDelayedTask(this@CrashExceptionHandler, thread, e).execute() }
            } else {
                SnsLog.i("SNSUncaughtExceptionHandler", "Ignoring host application's exceptions")
            }
        } catch (ex: Exception) {
            SnsLog.logger.e("SNSUncaughtExceptionHandler", "Error while sending crash report", ex)
        } finally {
            defaultHandler?.uncaughtException(thread, e)
        }
    }
}
