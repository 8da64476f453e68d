package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.core.common.Clock
import com.ixrevan.sns.internal.core.domain.facedetector.CompositeFaceDetector
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceSetup
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessMetadata
import com.ixrevan.sns.internal.features.data.network.prooface.LivenessRepository
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ErrorReporter
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2
import com.ixrevan.sns.internal.log.SnsLog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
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

/**
 * Класс-обработчик для liveness session.
 */
internal class LivenessSessionHandler2(
    private val scope: CoroutineScope,
    private val repository: LivenessRepository,
    private val faceDetector: CompositeFaceDetector,
    private val config: SessionConfig
) {

    private var currentPhase: LivenessSession = CameraEvent()
    private val _phases = MutableStateFlow(currentPhase)
    /**
     * Eagerly keeps the UI state current with no collectors; it is IdleUiState until the first
     * phase is mapped.
     */
    val phases = _phases.map { phase -> phase.uiState }.stateIn(scope, SharingStarted.Eagerly, IdleUiState)

    private val resultHolder = ResultHolder()


    suspend fun startSession(): SessionResult {
        Logger2.d("LivenessSessionHandler: Session started")
        return try {
            val sessionBlock: suspend () -> SessionResult = ::runSession
            val resultBlock: suspend () -> SessionResult = resultHolder::await
            val result = coroutineScope {
                // Whichever finishes first, the session run or a delivered result, wins; the other is cancelled
                val selected = select<SessionResult> {
                    async { sessionBlock() }.onAwait { it }
                    async { resultBlock() }.onAwait { it }
                }
                // Stops the unselected async, which coroutineScope would otherwise wait on before
                // returning.
                coroutineContext.cancel()
                selected
            }
            emitPhase(ClosedPhase())
            Logger2.d("LivenessSessionHandler: Session finished: $result")
            result
        } catch (t: CancellationException) {
            throw t
        } catch (e: Exception) {
            emitPhase(ClosedPhase())
            SnsLog.Prooface.logger.d("Prooface", "LivenessSessionHandler: Session error: ", e)
            when (e) {
                is CameraPreviewTimeoutException -> Finished
                else -> SessionError(e)
            }
        } finally {
            // NonCancellable lets the repository close even when the caller has cancelled this
            // session.
            withContext(NonCancellable) { repository.close() }
        }
    }


    /**
     * Действие, выполняющее после запуска сессии: конфигурации с сервера, проверка данных, выбор последующего действия
     */
    private suspend fun initLivenessSession(): InitResult {
        Logger2.d("LivenessSessionHandler: init Liveness Session")
        val initPhase = InitPhase()
        emitPhase(initPhase)
        // The repository is started before awaiting, so InitPhase can receive the results it waits
        // on through handleRepositoryResult.
        repository.start { handleRepositoryResult(it) }
        return initPhase.awaitResult()
    }

    private suspend fun prepare(params: LivenessPrimaryParams): ProofaceSetup {
        val phase = PreparationPhase(config.context, params, config.settings, PreparationState(), PreparationProgress())
        emitPhase(phase)
        return phase.awaitSetup()
    }

    private suspend fun runLiveness(params: LivenessPrimaryParams, setup: ProofaceSetup) {
        val metadata = LivenessMetadata()
        metadata.sessionId = params.sessionId
        val fingerprint = config.services.core.fingerprint
        val cameraInfo = config.services.core.cameraInfo
        val commonRepository = config.services.core.commonRepository
        val deviceInfo = DeviceInfoProvider(fingerprint, commonRepository, cameraInfo)
        val uploader = LivenessUploader(config.services.core.livenessApi, metadata, params.sessionId, config.crashReporter, deviceInfo)
        val requestHandler = LivenessRequestHandler(config.context, Clock(), config.services.network, uploader, setup, params.options)
        val crashReporter = config.crashReporter
        val phase = LivenessPhase(
            config.context,
            config.timeouts,
            config.services.resources,
            requestHandler,
            ErrorReporter(crashReporter),
            crashReporter,
            config.settings
        )
        emitPhase(phase)
        phase.run()
    }


    /**
     * Явный прием сообщений из LivenessRepository
     */
    fun handleRepositoryResult(result: LivenessRepositoryResult) {
        Logger2.d("LivenessSessionHandler: received LivenessRepository message: $result")
        // currentPhase is read inside the launched coroutine, so a result goes to whichever phase
        // is current when it runs, not when it arrived.
        scope.launch { currentPhase.onRepositoryResult(result) }
    }

    private suspend fun runSession(): SessionResult {
        val params = when (val initResult = initLivenessSession()) {
            // An aborted init ends the session without preparation or liveness.
            InitAborted -> return Finished
            is SuccessState -> initResult.params
        }
        val setup = prepare(params)
        runLiveness(params, setup)
        // The session's result comes only from resultHolder, even after the liveness phase
        // returns.
        return resultHolder.result.filterNotNull().first()
    }

    /** Shares emitted liveness session phase to the Flow. */
    suspend fun emitPhase(livenessSession: LivenessSession) {
        // Set before emitting so repository results arriving from now on reach the new phase.
        currentPhase = livenessSession
        _phases.emit(livenessSession)
        Logger2.d("LivenessSessionHandler: phase: $livenessSession")
    }
}
