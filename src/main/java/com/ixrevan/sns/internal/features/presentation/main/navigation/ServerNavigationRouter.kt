/*
 * Drives a server-side navigation flow: it fetches navigation states from a NavigationSource,
 * keeps the latest one in currentState, and turns each state's step into a screen or an error
 * report published on the events flow. init loads the full state without showing it, and postInit
 * then presents it; reinitialize and navigateBack fetch a new state and present it at once. For
 * every screen shown, subscribers receive, in this order, a completion event for the previous
 * step's action, an initiation event for the new step's action and a ScreenShown event. Fetch
 * failures and steps that cannot be shown are reported as CollectFingerprintContinuation events
 * instead.
 */
package com.ixrevan.sns.internal.features.presentation.main.navigation

import com.ixrevan.sns.internal.core.common.ClassAvailability
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationSource
import com.ixrevan.sns.internal.features.domain.navigation.model.ActionStep
import com.ixrevan.sns.internal.features.domain.navigation.model.CompletionStep
import com.ixrevan.sns.internal.features.domain.navigation.model.CountryResolver
import com.ixrevan.sns.internal.features.domain.navigation.model.DocTypeResolver
import com.ixrevan.sns.internal.features.domain.navigation.model.EmptyStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ErrorStep
import com.ixrevan.sns.internal.features.domain.navigation.model.FinishStep
import com.ixrevan.sns.internal.features.domain.navigation.model.IdentityStep
import com.ixrevan.sns.internal.features.domain.navigation.model.LoadingStep
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationStep
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationStepType
import com.ixrevan.sns.internal.features.domain.navigation.model.NotSupportedStep
import com.ixrevan.sns.internal.features.domain.navigation.model.OptionalStep
import com.ixrevan.sns.internal.features.domain.navigation.model.ReviewStep
import com.ixrevan.sns.internal.features.domain.navigation.model.SelfieStep
import com.ixrevan.sns.internal.features.domain.navigation.model.SidenessResolver
import com.ixrevan.sns.internal.features.domain.navigation.model.SimulationConfigDto
import com.ixrevan.sns.internal.features.domain.navigation.model.StepTypeMapper
import com.ixrevan.sns.internal.features.domain.navigation.model.TextStep
import com.ixrevan.sns.internal.features.domain.navigation.model.TitledStep
import com.ixrevan.sns.internal.features.domain.navigation.model.UnknownActionStep
import com.ixrevan.sns.internal.features.domain.navigation.model.VideoIdentStep
import com.ixrevan.sns.internal.features.domain.navigation.model.CameraStep
import com.ixrevan.sns.internal.features.domain.navigation.model.WelcomeStep
import com.ixrevan.sns.internal.features.presentation.main.CompletionScreen
import com.ixrevan.sns.internal.features.presentation.main.ConfirmationScreen
import com.ixrevan.sns.internal.features.presentation.main.DocTypeResolverScreen
import com.ixrevan.sns.internal.features.presentation.main.DocumentScreen
import com.ixrevan.sns.internal.features.presentation.main.EnabledScreen
import com.ixrevan.sns.internal.features.presentation.main.FinishScreen
import com.ixrevan.sns.internal.features.presentation.main.IdentityScreen
import com.ixrevan.sns.internal.features.presentation.main.LoadingScreen
import com.ixrevan.sns.internal.features.presentation.main.OptionalScreen
import com.ixrevan.sns.internal.features.presentation.main.PhotoRequiredScreen
import com.ixrevan.sns.internal.features.presentation.main.ReviewScreen
import com.ixrevan.sns.internal.features.presentation.main.SelfiePhotoScreen
import com.ixrevan.sns.internal.features.presentation.main.SelfieScreen
import com.ixrevan.sns.internal.features.presentation.main.SimulationConfigScreen
import com.ixrevan.sns.internal.features.presentation.main.TitledScreen
import com.ixrevan.sns.internal.features.presentation.main.VideoIdentScreen
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logError
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal class ServerNavigationRouter(
    private val repository: NavigationSource,
    config: RouterConfig,
) {

    /**
     * Last state accepted from the repository. It is null until init or a navigation succeeds and
     * stays unchanged when a fetch fails, so the next request reuses the version of the last good
     * state.
     */
    var currentState: NavigationState? = null
        private set

    /**
     * Replay is zero and 16 extra slots are buffered with DROP_OLDEST, so emit never suspends.
     * Once a slow subscriber has 16 pending events the oldest is discarded, and events emitted
     * while nobody collects are lost.
     */
    private val mutableEvents: MutableSharedFlow<Any> =
        MutableSharedFlow(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val events: SharedFlow<Any> = mutableEvents.asSharedFlow()

    /**
     * Must follow a successful init. It presents the stored state with no previous state, so no
     * completion event is sent and only the initiation and ScreenShown events go out; if
     * currentState is still null it logs and returns a failure instead of throwing.
     */
    suspend fun postInit(): Result<Unit> {
        SnsLog.common.logger.d(TAG, "postInit: applying navigation state")
        return currentState?.let { state ->
            presentStep(null, state, false)
            Result.success(Unit)
        } ?: run {
            Exception("Failed to apply navigation state, navigation not initialized")
                .also { exception ->
                    SnsLog.logError(TAG, "Post init error: ${exception.message}", exception)
                }
                .let { Result.failure(it) }

        }
    }

    /**
     * Loads the full state and stores it, emitting RefreshConfigContinuation when the state
     * carries a stepUpdate, but shows nothing; postInit is the call that presents it. A failure is
     * logged and returned with currentState untouched, and on success the state is mapped to Unit.
     */
    suspend fun init(): Result<Unit> {
        SnsLog.common.logger.d(TAG, "init: requesting full state")
        return repository
            .fetchState(fullState = true)
            .onFailure {
                SnsLog.logError(TAG, "Failed to init server navigation: ${it.message}", it)
            }
            .onSuccess { state ->
                SnsLog.common.logger.d(TAG, "init: success, step=${state.step.type}, version=${state.version}")
                currentState = state
                state.stepUpdate?.let {
                    mutableEvents.emit(RefreshConfigContinuation(stepUpdate = it))
                }
            }
            .map { Unit }
    }

    /**
     * Re-fetches the state for the version held by currentState (null before any state exists) and
     * presents it as a forward move, so the completion event is not marked cancelled.
     */
    suspend fun reinitialize(reason: ReinitReason) {
        SnsLog.common.logger.d(TAG, "Reinitializing navigation state due to $reason")
        navigate(isCancelled = false) { version ->
            repository.getState(requestedVersion = version)
        }
    }

    /**
     * Emits ResolveContinuation only for the step's action; a null step or a step without an
     * action emits nothing. levelName may be null and is passed through as is.
     */
    suspend fun handleStepCompleted(step: NavigationStep?, levelName: String?, isCancelled: Boolean) {
        step?.action?.also { action ->
            SnsLog.common.logger.d(TAG, "Step completed: $action, levelName=$levelName, isCancelled=$isCancelled")
            mutableEvents.emit(
                ResolveContinuation(
                    stepType = action.type,
                    isCancelled = isCancelled,
                    levelName = levelName,
                )
            )
        }
    }

    /**
     * Emits RetryContinuation with the action's type when the step has an action, and nothing
     * otherwise.
     */
    suspend fun onStepInitiated(step: NavigationStep) {
        step.action?.also { action ->
            SnsLog.common.logger.d(TAG, "Step initiated: $action")
            mutableEvents.emit(RetryContinuation(action.type))
        }
    }

    /**
     * Asks for the previous state, ignoring the version argument, and presents it with isCancelled
     * true so the step being left is reported as cancelled.
     */
    suspend fun navigateBack() {
        SnsLog.common.logger.d(TAG, "navigateBack")
        navigate(isCancelled = true) { repository.getPrevState() }
    }

    private suspend fun navigate(
        isCancelled: Boolean,
        transform: suspend (requestedVersion: String?) -> Result<NavigationState>,
    ) {
        // Captured before transform runs, so presentStep can still report completion of the step
        // being left after currentState is replaced.
        val prevState = currentState
        val prevStep = prevState?.step
        val requestedVersion = prevState?.version
        transform(requestedVersion)
            .onSuccess { state ->
                SnsLog.common.logger.d(TAG, "navigate: success, from=${prevStep?.type} to=${state.step.type}, version=${state.version}")
                // Stored before the refresh event and presentation, so code reacting to those
                // events already sees the new state.
                currentState = state
                state.stepUpdate?.let {
                    mutableEvents.emit(RefreshConfigContinuation(stepUpdate = it))
                }
                presentStep(prevState, state, isCancelled)
            }
            .onFailure { exception ->
                SnsLog.logError(TAG, "Navigation error: ${exception.message}", exception)

                // The reported type is the step the user was on, not the one requested; with no
                // previous step it is TYPE_UNKNOWN.
                val type = prevStep?.type?.let { type ->
                    StepTypeMapper.map(type).name
                } ?: "TYPE_UNKNOWN"

                mutableEvents.emit(
                    CollectFingerprintContinuation(
                        stepType = type,
                        error = exception,
                    )
                )
            }
    }

    private suspend fun presentStep(
        prevState: NavigationState?,
        state: NavigationState,
        isCancelled: Boolean
    ) {
        val step = state.step
        // The inner when picks a result for the step type; the outer when then either reports that
        // result as an error or shows its screen.
        when (val result = when (val type = step.type) {
            is ActionStep -> {
                // Every action step type shares one Document built from its documentType, with
                // testDocumentType left null.
                val document = Document(
                    documentType = type.documentType,
                    testDocumentType = null,
                )
                // Chooses the screen by action type. For TextStep the variant decides: "enabled"
                // gives EnabledScreen, "photoRequired" gives PhotoRequiredScreen, and any other
                // value such as "other" falls back to DocumentScreen. SelfieStep gives
                // SelfieScreen when isVideo() is true and SelfiePhotoScreen otherwise, and
                // UnknownActionStep yields UnsupportedStep rather than a screen.
                when (type) {
                    is IdentityStep -> ScreenResult(IdentityScreen(document))
                    is CountryResolver -> ScreenResult(ConfirmationScreen(document))
                    is DocTypeResolver -> ScreenResult(DocTypeResolverScreen(document))
                    is SimulationConfigDto -> ScreenResult(SimulationConfigScreen(document))
                    is TextStep -> ScreenResult(
                        when (type.variant) {
                            "enabled" -> EnabledScreen(document)
                            "photoRequired" -> PhotoRequiredScreen(document)
                            else -> DocumentScreen(document)
                        }
                    )
                    is SelfieStep -> {
                        ScreenResult(
                            if (type.isVideo()) {
                                SelfieScreen(document)
                            } else {
                                SelfiePhotoScreen(document)
                            }
                        )
                    }

                    is ReviewStep -> ScreenResult(ReviewScreen(document))
                    is CompletionStep -> ScreenResult(CompletionScreen(document))
                    is TitledStep -> ScreenResult(TitledScreen(document, type.title))
                    is UnknownActionStep -> UnsupportedStep(type)
                }
            }

            is CameraStep -> {
                // Camera steps always show DocumentScreen for a document of type SELFIE, whatever
                // else the step carries.
                ScreenResult(
                    DocumentScreen(
                        Document(
                            documentType = DocumentType("SELFIE"),
                            testDocumentType = null,
                        )
                    )
                )
            }

            is VideoIdentStep -> {
                // The video ident screen is offered only when the class named by videoBuildConfig
                // can be found at runtime; otherwise the step becomes UnavailableStep. The screen
                // is built with an empty list.
                if (!ClassAvailability.isAvailable(videoBuildConfig)) {
                    UnavailableStep(step.type)
                } else {
                    ScreenResult(VideoIdentScreen(emptyList()))
                }
            }

            is LoadingStep -> ScreenResult(LoadingScreen)
            is FinishStep, is EmptyStep, is WelcomeStep -> ScreenResult(FinishScreen)

            is OptionalStep -> ScreenResult(OptionalScreen(step.documentInfo ?: DocumentInfo()))

            is NavigationStepType,
            is NotSupportedStep,
            is ErrorStep,
            is SidenessResolver -> UnsupportedStep(type)
        }) {
            is CameraEvent -> {
                // Results matched here carry a step type and an exception, which are reported
                // together as CollectFingerprintContinuation. No screen is shown and no completion
                // or initiation event is sent.
                val exception = result.exception()
                mutableEvents.emit(
                    CollectFingerprintContinuation(
                        stepType = StepTypeMapper.map(result.type).name,
                        error = exception,
                    )
                )
            }

            is ScreenResult -> {
                // The order matters to subscribers: completion of the previous step's action, then
                // initiation of the new step's action, then ScreenShown. When prevState is null,
                // as it is from postInit, the completion call emits nothing.
                handleStepCompleted(
                    step = prevState?.step,
                    levelName = prevState?.levelInfo?.name,
                    isCancelled = isCancelled,
                )
                onStepInitiated(step = state.step)
                mutableEvents.emit(ScreenShown(result.screen))
            }
        }
    }

    private companion object {
        const val TAG = "ServerNavigationRouter"

        /**
         * Class name checked by ClassAvailability before VideoIdentScreen is shown.
         */
        val videoBuildConfig: String = "com.ixrevan.sns.videoident.BuildConfig"
    }
}
