package com.ixrevan.sns.internal.core.domain

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The last log lines of the session, kept in a file in [dir] so that a crash report can carry
 * them. Only the newest [maxLines] are kept.
 */
class CrashLogStorage(@Volatile var dir: File? = null, private val maxLines: Int = 200) {

    private val lines = ArrayDeque<String>()

    private val file: File? get() = dir?.let { File(it, "sns_crash_log.txt") }

    @Synchronized
    fun append(line: String) {
        lines.addLast(line)
        while (lines.size > maxLines) lines.removeFirst()
        runCatching { file?.writeText(lines.joinToString("\n")) }
    }

    /** The kept lines, or null when there are none. */
    suspend fun read(): String? = withContext(Dispatchers.IO) {
        file?.takeIf { it.exists() }?.readText()?.takeIf { it.isNotEmpty() }
            ?: synchronized(this@CrashLogStorage) { lines.joinToString("\n").takeIf { it.isNotEmpty() } }
    }
}
