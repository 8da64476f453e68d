package com.ixrevan.sns.internal.log.cacher

import com.ixrevan.sns.internal.core.common.LogTransport
import com.ixrevan.sns.internal.features.data.model.common.LogParams
import java.io.File

/**
 * Keeps events (JSON lines) in memory until they are sent; a failed send leaves them for the next
 * try. A cacher with a [transport] sends what it is given at once; with a [dir] its events are
 * also kept in a file there (the newest [maxEvents]), so that those a crash left unsent go with
 * the next launch's first send.
 */
class LogCacher(
    val name: String = "",
    private val transport: LogTransport? = null,
    dir: File? = null,
    private val maxEvents: Int = Int.MAX_VALUE,
) {

    private val events = ArrayList<String>()

    private val file: File? = dir?.let { File(it, "$name.log") }

    init {
        file?.takeIf { it.exists() }?.readLines()?.filter { it.isNotBlank() }?.let { events.addAll(it) }
    }

    @Synchronized
    fun add(event: String) {
        events.add(event)
        while (events.size > maxEvents) events.removeAt(0)
        save()
    }

    /** Copy of the waiting events, oldest first. */
    @Synchronized
    fun peek(): List<String> = events.toList()

    /** Keeps the record and sends all waiting records through the transport. */
    suspend fun send(params: LogParams) {
        add(params.toJson())
        val waiting = peek()
        if (transport?.send(waiting) == true) removeSent(waiting)
    }

    /** Drops exactly the events a successful send took, wherever they now sit. */
    @Synchronized
    fun removeSent(sent: List<String>) {
        events.removeAll { e -> sent.any { it === e } }
        save()
    }

    private fun save() {
        file?.let { f -> runCatching { f.writeText(events.joinToString("\n")) } }
    }
}

/** Every cacher that uploads on its own, so that all can be reached at once. */
object LogCacherRegistry {
    @JvmField
    val cachers: MutableList<LogCacher> = java.util.concurrent.CopyOnWriteArrayList()
}
