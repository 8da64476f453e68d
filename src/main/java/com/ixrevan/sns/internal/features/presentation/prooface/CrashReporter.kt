package com.ixrevan.sns.internal.features.presentation.prooface

import com.ixrevan.sns.internal.log.SnsLog

/**
 * Where the face session's errors go: [handler] reports what went wrong but let the session go on
 * (a fallback was taken), [errorHandler] what failed a frame or a step. Both write to the SDK's log.
 */
class CrashReporter {
    class Handler { fun report(e: Throwable) = SnsLog.Prooface.logger.w("Prooface", "reported: ${e.message}", e) }

    class ErrorHandler { fun handle(e: Throwable) = SnsLog.Prooface.logger.e("Prooface", "error: ${e.message}", e) }

    @JvmField
    val handler = Handler()

    @JvmField
    val errorHandler = ErrorHandler()
}

/** The camera's exposure range, once the camera has one. */
class ExposureRangeState(val exposureRange: com.ixrevan.sns.internal.core.presentation.camera.ExposureRange)

/** An event of the face screen; inactive ones are dropped. */
interface ProofaceEvent {
    val isActive: Boolean
}

/** An event for the face screen's UI. */
interface UiEvent
