package com.ixrevan.sns.internal.log.cacher

/**
 * Keeps events (JSON lines) in memory until they are sent; a failed send leaves them for the next
 * try.
 */
class LogCacher {

    private val events = ArrayList<String>()

    @Synchronized
    fun add(event: String) {
        events.add(event)
    }

    /** Copy of the waiting events, oldest first. */
    @Synchronized
    fun peek(): List<String> = events.toList()

    /** Drops the first [count] events, the ones a successful send took. */
    @Synchronized
    fun remove(count: Int) {
        repeat(minOf(count, events.size)) { events.removeAt(0) }
    }
}
