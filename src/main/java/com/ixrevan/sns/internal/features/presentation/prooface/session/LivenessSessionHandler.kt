/*
 * Keeps repository results in a shared flow that replays one value and, in initPhase, turns the
 * OnStarted and OnProgress events into session parameters. Results enter only through
 * handleRepositoryResult, while initPhase suspends on that flow. initPhase checks the session,
 * requiredFragments and sessionKey, then returns SuccessState with SessionParams, or InitError on
 * the first failed check. Because only the latest result is replayed, initPhase must already be
 * waiting for OnStarted before a later result replaces it; otherwise that wait runs to its
 * timeout.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgressEvent
import com.ixrevan.sns.internal.features.data.network.prooface.OnStartedEvent
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.Duration.Companion.seconds

internal class LivenessSessionHandler : LivenessSession {

    /**
     * The state starts as LivenessInitialState and is exposed read-only through state.
     */
    private val stateFlow = MutableStateFlow<LivenessState>(LivenessInitialState)
    /**
     * This replays the latest result, so a result emitted while initPhase is between its first()
     * calls is still seen by the next one.
     */
    private val eventChannel = MutableSharedFlow<LivenessRepositoryResult>(replay = 1)

    override val state: Flow<LivenessState> = stateFlow

    override fun processFrame(frame: ImageProxy, trackRect: RectF, zoom: Float): Boolean {
        return false
    }

    /**
     * Each call replaces the single replayed value. With no collector active it returns at once;
     * while initPhase is collecting, it may suspend until that collector accepts the value.
     */
    override suspend fun handleRepositoryResult(result: LivenessRepositoryResult) {
        eventChannel.emit(result)
    }

    /**
     * This waits for OnStarted, then for OnProgress. Timeouts, a missing session or key, or bad
     * requiredFragments all end in InitError. The OnProgress wait begins only after OnStarted
     * arrives; the latest result is replayed to it.
     */
    suspend fun initPhase(): LivenessState {
        return (
            (
                withTimeoutOrNull(INIT_TIMEOUT) {
                    eventChannel.filterIsInstance<OnStartedEvent>().first()
                }
                    ?: run {
                        Logger2.log("Init phase: OnStarted event timeout: $INIT_TIMEOUT")
                        // This return leaves initPhase itself, not just the run block, so no later
                        // step runs.
                        return InitError
                    }
                )
                .session
                ?: run {
                    Logger2.log("Init phase: session not received")
                    return InitError
                }
            )
            .let { session ->
                val requiredFragments = session.requiredFragments
                    ?.takeIf { it > 0 }
                    ?: run {
                        Logger2.log("Init phase: illegal requiredFragments: ${session.requiredFragments}")
                        return InitError
                    }
                (
                    session
                        .sessionKey
                        ?: run {
                            Logger2.log("Init phase: sessionKey not received")
                            return InitError
                        }
                    )
                    .let { sessionKey ->
                        val showEyes = session.hideEyes != true
                        (
                            withTimeoutOrNull(INIT_TIMEOUT) {
                                // This wait begins only after the session checks pass, and
                                // OnStarted events still in the replay are filtered out here.
                                eventChannel.filterIsInstance<OnProgressEvent>().first()
                            }
                                ?: run {
                                    Logger2.log("Init phase: OnProgress event timeout: $INIT_TIMEOUT")
                                    return InitError
                                }
                            )
                            .let { onProgress ->
                                onProgress.session
                                    ?.answer
                                    ?.let { answerType ->
                                        AnswerType.values().firstOrNull { it.value == answerType } ?: AnswerType.Error
                                    }
                                    .also {
                                        Logger2.log("Init phase: session.answer: $it")
                                    }
                            }
                            .let { answerType ->
                                SessionParams(requiredFragments, sessionKey, showEyes)
                            }
                            .also {
                                Logger2.log("Init phase: finished: $it")
                            }
                            .let { sessionParams ->
                                SuccessState(sessionParams)
                            }
                    }
            }
    }

    companion object {

        private val INIT_TIMEOUT = 120.seconds

    }
}
