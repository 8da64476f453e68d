package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.ErrorResult
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// The calibration phase's state: idle, or asking the camera for an exposure value.
sealed class State
object IdleState : State()
class RefreshConfigContinuation(val exposure: Float) : State() {
    override fun toString() = "RefreshConfig(exposure=$exposure)"
}

/** Whether the exposure calibration runs. */
class LivenessConfig(val enabled: Boolean)

/** Gets a phase's result. */
fun interface CollectFingerprintContinuation<T> {
    fun onResult(result: T)
}

/** The camera's preview did not start in time. */
class CameraPreviewTimeoutException(cause: TimeoutCancellationException) : Exception(cause.message, cause)

// What the screen shows: in progress (with a ProgressStatus), completed, or failed.
interface ResultStatus
interface CompletedStatus : ResultStatus
interface FailedStatus : ResultStatus
interface ProgressStatus

/** Where the face is in the last frame. */
sealed class SessionState : ProgressStatus {
    /** No face. */
    object SessionUnit : SessionState()
    object FaceOnly : SessionState()
    /** A face outside the track area. */
    object FaceWithBounds : SessionState()
    /** A face in the track area, sent. */
    object SegmentState : SessionState()
}

/** The gathering phase's state: the face, the answer, the last segment and whether the connection is slow. */
data class CombinedSessionState(
    val result: SessionState,
    val answer: AnswerType,
    val segmentResult: SendSegmentResult? = null,
    val slowConnection: Boolean = false,
)

/** What became of a face segment offered for sending. */
sealed interface SegmentSendResult
data class SegmentProgress(val value: Float) : SegmentSendResult
object MaxFramesReached : SegmentSendResult
object SegmentSkipped : SegmentSendResult
object SegmentThrottled : SegmentSendResult

/** All segments are sent: the thumbnail of the last one. */
class SendSegmentResult(val bitmap: Bitmap?, val failed: Boolean)

class ScaleState(@JvmField val scale: Float)

/** The first phase's state, before anything happened. */
object InitialSessionState

// The init phase's outcome.
interface LivenessState
object LivenessInitialState : LivenessState
object InitError : LivenessState

// How a session ended: the server's answer (LivenessSessionResult), aborted, or failed.
interface SessionResult
object Finished : SessionResult
class SessionError(val exception: Exception) : SessionResult {
    override fun toString() = "SessionError($exception)"
}

// Server messages that become the screen's state.
class ErrorResultState(val result: ErrorResult)
class ExposureResultState(val exposure: Float)
object IdleResultState

/** The screen's state before the first phase. */
object IdleUiState : Flow<Nothing> by emptyFlow()

/**
 * Where a session's result is delivered: [sink] takes results and the server's state messages;
 * an error message ends the session as a SessionError.
 */
internal class ResultHolder {
    val sink = MutableSharedFlow<Any>(replay = 1)

    val result: Flow<SessionResult?> = sink.map {
        when (it) {
            is SessionResult -> it
            is ErrorResultState -> SessionError(IllegalStateException(it.result.message))
            else -> null
        }
    }

    suspend fun await(): SessionResult = result.filterNotNull().first()
}

/** Device details that go with each fragment; null when they are not collected. */
interface DeviceInfoProvider {
    suspend fun collectDeviceInfo(): Map<String, Any?>?
}

/** The session's settings: whether to calibrate, and the device details. */
class SessionStore(val livenessConfig: LivenessConfig, val deviceInfo: DeviceInfoProvider)
