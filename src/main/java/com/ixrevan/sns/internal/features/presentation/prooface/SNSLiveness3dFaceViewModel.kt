package com.ixrevan.sns.internal.features.presentation.prooface

import androidx.camera.core.ImageProxy
import android.graphics.RectF
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.internal.core.data.network.NetworkClient
import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetector
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorConfig
import com.ixrevan.sns.internal.core.domain.facedetector.FaceDetectorHolder
import com.ixrevan.sns.internal.core.domain.facedetector.ModelFaceDetector
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessSessionResult
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.prooface.session.CombinedSessionState
import com.ixrevan.sns.internal.features.presentation.prooface.session.CompletedBlur
import com.ixrevan.sns.internal.features.presentation.prooface.session.CompletedOutcome
import com.ixrevan.sns.internal.features.presentation.prooface.session.DeviceInfoProvider
import com.ixrevan.sns.internal.features.presentation.prooface.session.ErrorOutcome
import com.ixrevan.sns.internal.features.presentation.prooface.session.Finished
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessConfig
import com.ixrevan.sns.internal.features.presentation.prooface.session.LivenessSessionHandler2
import com.ixrevan.sns.internal.features.presentation.prooface.session.ResultStatus
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionConfig
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionError
import com.ixrevan.sns.internal.features.presentation.prooface.session.SessionStore
import com.ixrevan.sns.internal.features.presentation.prooface.session.SidenessResolver
import com.ixrevan.sns.internal.features.presentation.prooface.session.StopSessionBlock
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameProcessor
import com.ixrevan.sns.internal.ml.core.FaceDetectionModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.LinkedBlockingQueue

/**
 * The face (liveness) screen's view model: it runs one liveness session at a time against the
 * liveness server, hands the camera's frames to the session's current phase and turns the phases'
 * states and the session's result into the screen's [ViewState].
 */
internal class SNSLiveness3dFaceViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val network: NetworkClient,
    private val sdkConfig: SdkConfig,
    private val model: FaceDetectionModel,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    internal enum class Icon {
        APPROVED, PENDING, REJECTED
    }

    /** What the screen shows: the session's status (null before it runs) and the result's icon. */
    class ViewState(val status: ResultStatus?, val icon: Icon?) : BaseViewState()

    private val crashReporter = CrashReporter()
    private val frameProcessor = FrameProcessor(FaceDetectorConfig(false, false, FRAME_DELAY_MS), crashReporter)

    /** The camera's events for the session: true once its preview runs. */
    private val cameraEvents = MutableStateFlow<Any>(false)
    private val status = MutableStateFlow<ResultStatus?>(null)

    @Volatile
    private var handler: LivenessSessionHandler2? = null
    private var session: Job? = null

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> = status.map { ViewState(it, iconOf(it)) }

    override fun onFirstAttach() = start()

    /** Starts a new session; one that runs is stopped first. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun start() {
        stop()
        status.value = null
        val repository = Liveness3dFaceRepository(network.okHttpClient, "${network.socketUrl}ws/liveness3d?token=${sdkConfig.token}")
        val detectors = LinkedBlockingQueue<FaceDetector>(listOf(ModelFaceDetector("model", FaceDetectorHolder(model))))
        // No exposure control is read from this camera, so the calibration is off.
        val store = SessionStore(LivenessConfig(enabled = false), NoDeviceInfo)
        val config = SessionConfig(viewModelScope, cameraEvents, store, crashReporter, frameProcessor)
        val handler = LivenessSessionHandler2(viewModelScope, repository, CompositeFaceDetector(detectors), config)
        this.handler = handler
        session = viewModelScope.launch {
            launch {
                handler.phases.flatMapLatest { it }.collect { state ->
                    if (state is CombinedSessionState) status.value = statusOf(state)
                }
            }
            val result = handler.startSession()
            status.value = when (result) {
                is LivenessSessionResult -> CompletedOutcome(result)
                // The session maps a camera preview that never started to Finished.
                Finished -> ErrorOutcome(CameraNotStartedException())
                is SessionError -> ErrorOutcome(result.exception)
                else -> ErrorOutcome(IllegalStateException("unexpected result $result"))
            }
            coroutineContext.cancelChildren()
        }
    }

    /** A camera frame: the preview runs; the current phase takes the frame or it is closed here. */
    fun onFrame(image: ImageProxy) {
        cameraEvents.value = true
        val phase = handler?.currentPhase
        if (phase == null || !phase.processFrame(image, RectF(), 1f)) image.close()
    }

    /** The user continues after an approved session. */
    fun onContinue() = finish()

    private fun stop() {
        session?.cancel()
        handler?.let { StopSessionBlock(it, null).invokeSuspend(Unit) }
        handler = null
    }

    override fun onCleared() {
        stop()
        super.onCleared()
    }

    private fun statusOf(state: CombinedSessionState): ResultStatus = state.segmentResult
        ?.let { CompletedBlur(it.bitmap, state.slowConnection) }
        ?: SidenessResolver(state.result, state.answer)

    private fun iconOf(status: ResultStatus?): Icon? = when (status) {
        is CompletedBlur -> Icon.PENDING
        is CompletedOutcome -> when (status.result.answer) {
            AnswerType.Green -> Icon.APPROVED
            AnswerType.Red, AnswerType.Error -> Icon.REJECTED
            else -> Icon.PENDING
        }
        else -> null
    }

    /** The camera's preview did not start, so no frame reached the session. */
    class CameraNotStartedException : Exception("camera preview did not start")

    /** Device details are not collected for the fragments (the fingerprint collector is not built). */
    private object NoDeviceInfo : DeviceInfoProvider {
        override suspend fun collectDeviceInfo(): Map<String, Any?>? = null
    }

    companion object {
        /** A frame is released no sooner than this after it arrived. */
        const val FRAME_DELAY_MS = 100L
    }
}
