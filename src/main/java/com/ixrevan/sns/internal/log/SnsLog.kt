package com.ixrevan.sns.internal.log

/**
 * The SDK's log facade. Code reaches the same logger as SnsLog.logger, SnsLog.Common.logger
 * (also from Java) and SnsLog.common.logger.
 */
object SnsLog {

    /** The targets every line goes to; the SDK start adds Kibana and the host's log tree. */
    @JvmField
    val loggers: MutableMap<LoggerType, Logger> =
        java.util.concurrent.ConcurrentHashMap(mapOf(LoggerType.ANDROID to AndroidLogger))

    @JvmField
    val logger = Logger2(FanOutLogger(loggers))

    /** The same singleton, for callers that read it as a field. */
    @JvmField
    val instance: SnsLog = this

    /** The same singleton, as the fingerprint collector names it. */
    @JvmField
    val Default: SnsLog = this

    /** The common category; it writes through the shared logger. */
    object Common {
        @JvmField
        val logger: Logger2 = SnsLog.logger
    }

    val common: Common get() = Common

    /** The liveness (face) session's category; it writes through the shared logger. */
    object Prooface {
        @JvmField
        val logger: Logger2 = SnsLog.logger
    }

    /** The device-local lines (the cameras'), through the same logger. */
    val local: Common get() = Common

    /** A debug line, as the camera's save callback writes it. */
    fun log(tag: String, message: String, throwable: Throwable?) = logger.d(tag, message, throwable)

    /** Errors go through the common category's logger. */
    val errorLog: Common get() = Common

    @JvmStatic
    @JvmOverloads
    fun d(tag: String, message: String, throwable: Throwable? = null) = logger.d(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun i(tag: String, message: String, throwable: Throwable? = null) = logger.i(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun v(tag: String, message: String, throwable: Throwable? = null) = logger.v(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun w(tag: String, message: String, throwable: Throwable? = null) = logger.w(tag, message, throwable)

    @JvmStatic
    @JvmOverloads
    fun e(tag: String, message: String, throwable: Throwable? = null) = logger.e(tag, message, throwable)
}

/** Log tag from the class name. */
fun Any.tag(): String = this::class.java.simpleName

fun Any.logTag(): String = tag()

fun SnsLog.logError(tag: String, message: String, throwable: Throwable?) = logger.e(tag, message, throwable)

/** A logger that writes only to the targets of [types] the SDK has. */
fun SnsLog.loggerFor(types: Set<LoggerType>): Logger = FanOutLogger(loggers.filterKeys { it in types })
/** The SDK's log, as the NFC use cases name it. */
val logSdk: Logger2 get() = SnsLog.logger
val logSdkCommon: Logger2 get() = SnsLog.common.logger

/** The log tag of [owner] (its class name). */
@JvmName("logTagOf")
fun logTag(owner: Any): String = owner.logTag()

/** Logs only to the loggers of [types]. */
fun SnsLog.withTypes(types: List<LoggerType>): Logger = loggerFor(types.toSet())

/** The logger every log goes to. */
val SnsLog.defaultLogger: Logger2 get() = logger
