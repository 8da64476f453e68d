/*
 * Reads the crash logs once, then runs every reporter at the same time as a child of the given
 * scope with those same logs, and suspends until all reporters finish.
 */
package com.ixrevan.sns.internal.core.exception

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal class CrashReportDispatcher(
    private val handler: CrashExceptionHandler,
    private val thread: Thread,
    private val throwable: Throwable,
) {
    suspend fun dispatch(scope: CoroutineScope) {
        val logs = handler.logCollector?.collect()
        
        handler.reporters.map { reporter ->
            scope.launch { CrashReporterRunner(reporter, thread, throwable, logs).execute() }
        }.joinAll()
    }
}
