package com.ixrevan.sns.internal.log.logger

import com.ixrevan.sns.internal.core.domain.CrashLogStorage
import com.ixrevan.sns.internal.features.data.repository.log.LogRepository
import com.ixrevan.sns.internal.log.Logger
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.io.File

/**
 * The SDK's remote log: warnings and errors are queued as JSON events in the log repository's
 * cacher (LogRepository.send takes them to the backend), and every line is kept in the crash log
 * that a crash report carries. [cacheDir] is where the crash log lives.
 */
internal class KibanaLogger(
    private val logRepository: LogRepository,
    private val crashLogStorage: CrashLogStorage,
    cacheDir: File,
) : Logger {

    init {
        crashLogStorage.dir = cacheDir
    }

    private fun log(level: String, tag: String, message: String, throwable: Throwable?) {
        crashLogStorage.append("$level/$tag: $message" + (throwable?.let { " ($it)" } ?: ""))
        if (level == "W" || level == "E") {
            logRepository.cacher.add(buildJsonObject {
                put("level", level)
                put("tag", tag)
                put("message", message)
                throwable?.let { put("stackTrace", it.stackTraceToString()) }
            }.toString())
        }
    }

    override fun d(tag: String, message: String, throwable: Throwable?) = log("D", tag, message, throwable)

    override fun i(tag: String, message: String, throwable: Throwable?) = log("I", tag, message, throwable)

    override fun v(tag: String, message: String, throwable: Throwable?) = log("V", tag, message, throwable)

    override fun w(tag: String, message: String, throwable: Throwable?) = log("W", tag, message, throwable)

    override fun e(tag: String, message: String, throwable: Throwable?) = log("E", tag, message, throwable)
}
