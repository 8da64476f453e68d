/*
 * Runs one liveness session in four steps: the init handshake, exposure calibration, gathering and
 * sending of face frames, and waiting for the result. Each step's object is published through
 * emitPhase, and phases maps it to its uiState for observers. Repository messages arrive through a
 * callback that is registered during init and handled in coroutines launched in scope.
 * startSession races the step chain against a result delivered to resultHolder, and it always
 * closes the repository at the end.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.core.common.Clock
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.model.prooface.CalibrationResult
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceConfig
import com.ixrevan.sns.internal.features.data.network.prooface.CompletedEvent
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessSessionResult
import com.ixrevan.sns.internal.features.data.network.prooface.ProofaceCipher
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessRepository
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ErrorLogger
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2
import com.ixrevan.sns.internal.log.SnsLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * Класс-обработчик для liveness session.
 */
internal class LivenessSessionHandler2(
    private val scope: CoroutineScope,
    @JvmField internal val repository: LivenessRepository,
    @JvmField internal val faceDetector: CompositeFaceDetector,
    private val config: SessionConfig
) {

    /**
     * Holds the phase last passed to emitPhase; the initial CameraEvent is also the initial value
     * of _phases.
     */
    internal var currentPhase: LivenessSession = CameraEvent()
    private val _phases = MutableStateFlow(currentPhase)
    /**
     * Eagerly starts collecting in scope at once, so IdleUiState is only seen until the first
     * phase has been mapped.
     */
    val phases = _phases.map { phase -> phase.uiState }.stateIn(scope, SharingStarted.Eagerly, IdleUiState)

    internal val resultHolder = ResultHolder()


    /**
     * Cancellation is rethrown, CameraPreviewTimeoutException becomes Finished and any other
     * exception becomes SessionError; both the success and error paths reset the phase to idle.
     */
    suspend fun startSession(): SessionResult {
        Logger2.d("LivenessSessionHandler: Session started")
        return try {
            // Function references give both race branches the same suspend type for async.
            val sessionBlock: suspend () -> SessionResult = ::runSession
            val resultBlock: suspend () -> SessionResult = resultHolder::await
            val result = coroutineScope {
                // Whichever finishes first, the session run or a delivered result, wins; the other is cancelled
                val selected = select<SessionResult> {
                    async { sessionBlock() }.onAwait { it }
                    async { resultBlock() }.onAwait { it }
                }
                // Stops the unselected async, which coroutineScope would otherwise wait on before
                // returning; the scope itself stays active, so it returns the selected result.
                coroutineContext.cancelChildren()
                selected
            }
            emitPhase(IdleLivenessSession())
            Logger2.d("LivenessSessionHandler: Session finished: $result")
            result
        } catch (t: CancellationException) {
            // Without this, the generic catch below would turn coroutine cancellation into a
            // SessionError and swallow it.
            throw t
        } catch (e: Exception) {
            emitPhase(IdleLivenessSession())
            SnsLog.Prooface.logger.d("Prooface", "LivenessSessionHandler: Session error: ", e)
            when (e) {
                is CameraPreviewTimeoutException -> Finished
                else -> SessionError(e)
            }
        } finally {
            // NonCancellable lets close run even when the caller's coroutine is already cancelled.
            withContext(NonCancellable) { repository.close() }
        }
    }


    /**
     * Действие, выполняющее после запуска сессии: конфигурации с сервера, проверка данных, выбор последующего действия
     */
    suspend fun initLivenessSession(): LivenessState {
        Logger2.d("LivenessSessionHandler: init Liveness Session")
        // The init handshake is LivenessSessionHandler's initPhase.
        val initPhase = LivenessSessionHandler()
        // The phase is emitted before the repository starts, so currentPhase already refers to the
        // init phase when the first message arrives.
        emitPhase(initPhase)
        repository.start { handleRepositoryResult(it) }
        return initPhase.initPhase()
    }

    /** The preparation is the exposure calibration. */
    suspend fun prepare(params: SessionParams): CalibrationResult {
        // The calibrator's callback only logs the calibrated value; the result reaches the caller
        // through runCalibration.
        val phase = ExposureCalibrator(scope, config.store.livenessConfig, config.events, FrameAnalyzer()) {
            Logger2.d("LivenessSessionHandler: calibrated: $it")
        }
        emitPhase(phase)
        return phase.runCalibration()
    }

    /**
     * The liveness phase gathers the face frames and sends them; the server's message that ended
     * the gathering carries its answer, which becomes the session's result.
     */
    suspend fun runLiveness(params: SessionParams, setup: CalibrationResult) {
        val crashReporter = config.crashReporter
        val builder = ProofaceMessageBuilder(Json, ProofaceCipher(), params.sessionKey, crashReporter, config.store.deviceInfo)
        // The repository must be a Liveness3dFaceRepository here; otherwise the cast throws and
        // startSession reports a SessionError.
        val sender = SegmentSender(scope, Clock(), repository as Liveness3dFaceRepository, builder, ProofaceConfig(setup), params.requiredFragments)
        val phase = GatheringViewModel(scope, config.frameProcessor, faceDetector, sender, ErrorLogger(crashReporter), crashReporter, config.events)
        emitPhase(phase)
        phase.gatherImages()
        // An answer exists only when gathering ended in a CompletedEvent that carries a session.
        val answer = (phase.photoState.value as? CompletedEvent)?.session?.answer
        resultHolder.sink.emit(
            answer?.let { value -> LivenessSessionResult(AnswerType.values().firstOrNull { it.value == value } ?: AnswerType.Error) }
                ?: SessionError(IllegalStateException("no answer: ${phase.photoState.value}"))
        )
    }


    /**
     * Явный прием сообщений из LivenessRepository
     */
    fun handleRepositoryResult(result: LivenessRepositoryResult) {
        Logger2.d("LivenessSessionHandler: received LivenessRepository message: $result")
        // Each message is handled in its own coroutine in scope, so the repository's callback
        // returns at once.
        scope.launch { LivenessResultLambda(this@LivenessSessionHandler2, result).invoke() }
    }

    suspend fun runSession(): SessionResult {
        val state = initLivenessSession()
        // Any state other than SuccessState ends the run here, before calibration starts.
        val params = (state as? SuccessState)?.params ?: return SessionError(IllegalStateException("init failed: $state"))
        val setup = prepare(params)
        runLiveness(params, setup)
        // This waits for the first non-null result in resultHolder, which is usually the one
        // runLiveness has just emitted.
        return resultHolder.result.filterNotNull().first()
    }

    /** Shares emitted liveness session phase to the Flow. */
    suspend fun emitPhase(livenessSession: LivenessSession) {
        // currentPhase is set before the emit, so it is current even if a collector reacts at
        // once. A StateFlow ignores a value equal to the one it already holds, so a repeated equal
        // phase doesn't reach collectors.
        currentPhase = livenessSession
        _phases.emit(livenessSession)
        Logger2.d("LivenessSessionHandler: phase: $livenessSession")
    }
}
