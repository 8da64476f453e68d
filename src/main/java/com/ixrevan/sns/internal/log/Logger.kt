package com.ixrevan.sns.internal.log

import android.util.Log

/**
 * One log target. The throwable is optional; Java callers pass null.
 */
interface Logger {
    fun d(tag: String, message: String, throwable: Throwable? = null)

    fun i(tag: String, message: String, throwable: Throwable? = null)

    fun v(tag: String, message: String, throwable: Throwable? = null)

    fun w(tag: String, message: String, throwable: Throwable? = null)

    fun e(tag: String, message: String, throwable: Throwable? = null)
}

/**
 * Writes to the Android log; the default target of SnsLog.
 */
object AndroidLogger : Logger {
    override fun d(tag: String, message: String, throwable: Throwable?) { Log.d(tag, message, throwable) }

    override fun i(tag: String, message: String, throwable: Throwable?) { Log.i(tag, message, throwable) }

    override fun v(tag: String, message: String, throwable: Throwable?) { Log.v(tag, message, throwable) }

    override fun w(tag: String, message: String, throwable: Throwable?) { Log.w(tag, message, throwable) }

    override fun e(tag: String, message: String, throwable: Throwable?) { Log.e(tag, message, throwable) }
}

/**
 * The logger SnsLog hands out. Every line goes to [delegate], which the SDK start may replace
 * (for instance by a logger that also caches lines for sending).
 */
class Logger2(@Volatile var delegate: Logger = AndroidLogger) : Logger {
    override fun d(tag: String, message: String, throwable: Throwable?) = delegate.d(tag, message, throwable)

    override fun i(tag: String, message: String, throwable: Throwable?) = delegate.i(tag, message, throwable)

    override fun v(tag: String, message: String, throwable: Throwable?) = delegate.v(tag, message, throwable)

    override fun w(tag: String, message: String, throwable: Throwable?) = delegate.w(tag, message, throwable)

    override fun e(tag: String, message: String, throwable: Throwable?) = delegate.e(tag, message, throwable)
}

/**
 * Writes each line to every logger in [loggers]; a failing target does not stop the others.
 */
class FanOutLogger(private val loggers: Map<LoggerType, Logger>) : Logger {
    private inline fun each(block: (Logger) -> Unit) = loggers.values.forEach { runCatching { block(it) } }

    override fun d(tag: String, message: String, throwable: Throwable?) = each { it.d(tag, message, throwable) }

    override fun i(tag: String, message: String, throwable: Throwable?) = each { it.i(tag, message, throwable) }

    override fun v(tag: String, message: String, throwable: Throwable?) = each { it.v(tag, message, throwable) }

    override fun w(tag: String, message: String, throwable: Throwable?) = each { it.w(tag, message, throwable) }

    override fun e(tag: String, message: String, throwable: Throwable?) = each { it.e(tag, message, throwable) }
}
