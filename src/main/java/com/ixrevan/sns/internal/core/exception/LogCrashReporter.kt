package com.ixrevan.sns.internal.core.exception

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.log.SnsLog

/**
 * Reports an SDK crash through the SDK's log sink (SnsLog: the Android log, the remote log and
 * the host's log tree), with the session's last log lines.
 */
internal class LogCrashReporter : CrashReporter {
    override suspend fun handle(thread: Thread, throwable: Throwable, logs: String?) {
        SnsLog.e("SNSUncaughtExceptionHandler", "Uncaught exception on ${thread.name}: $throwable" +
            (logs?.let { "\nLast log lines:\n$it" } ?: ""), throwable)
    }

    companion object {
        /** Package prefixes of SDK code: a crash with a frame in one of them is the SDK's. */
        val sdkPackages = setOf("com.ixrevan", "de.authada", "org.jmrtd", "com.kinegram", "com.twilio")

        /**
         * Makes SDK crashes reported before the current default handler gets them; the host's
         * own crashes go to that handler only. A second install keeps the first.
         */
        fun install(container: DependencyContainer) {
            val current = Thread.getDefaultUncaughtExceptionHandler()
            if (current is CrashExceptionHandler) return
            Thread.setDefaultUncaughtExceptionHandler(
                CrashExceptionHandler(ExceptionFilter(sdkPackages), listOf(LogCrashReporter()), CrashLogCollector(container), current)
            )
        }
    }
}
