package com.ixrevan.sns.internal.features.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SNSSdkState
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.exception.UncaughtExceptionReporter
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.core.domain.base.FailureStateMapper
import com.ixrevan.sns.internal.core.presentation.screen.base.ErrorClosure
import com.ixrevan.sns.internal.core.presentation.screen.base.Outcome
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.ErrorModel
import com.ixrevan.sns.internal.features.data.model.common.ErrorNetworkModel
import com.ixrevan.sns.internal.features.data.model.common.Loading
import com.ixrevan.sns.internal.features.domain.navigation.model.ActionStep
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import com.ixrevan.sns.internal.features.presentation.main.navigation.CollectFingerprintContinuation
import com.ixrevan.sns.internal.features.presentation.main.navigation.RefreshConfigContinuation
import com.ixrevan.sns.internal.features.presentation.main.navigation.ReinitReason
import com.ixrevan.sns.internal.features.presentation.main.navigation.RouterConfig
import com.ixrevan.sns.internal.features.presentation.main.navigation.ScreenShown
import com.ixrevan.sns.internal.features.presentation.main.navigation.ServerNavigationRouter
import com.ixrevan.sns.internal.features.domain.navigation.model.StepType
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The SDK's session for SNSAppActivity: opens it on the backend (behind the compromised-device
 * check), loads strings, config and applicant, then follows the server's navigation step by step.
 */
internal class SNSAppViewModel(private val container: DependencyContainer) : ViewModel() {

    private val _step = MutableLiveData<NavigationState>()

    /** The step the server names now. */
    val step: LiveData<NavigationState> get() = _step

    private val _finish = MutableLiveData<FinishReason>()

    /** Set once: the SDK ends for this reason and the activity closes. */
    val finish: LiveData<FinishReason> get() = _finish

    /** Whether the screen shown waits on the server. */
    val loading = MutableLiveData(false)

    fun setLoading(show: Boolean) {
        loading.value = show
    }

    private var started = false

    /** The session's work runs on the main thread (network calls suspend); it ends with the model. */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCleared() = scope.cancel()

    /** Follows the server's navigation: each step it names comes back as a screen on its events. */
    private val router = ServerNavigationRouter(container.navigationSource, RouterConfig())

    /** The screen the router maps the current step to. */
    var screen: StepScreen? = null
        private set

    fun start() {
        if (started) return
        started = true
        scope.launch { router.events.collect { onRouterEvent(it) } }
        run {
            // A compromised device gets no session.
            if (container.sdkInitializer.isDeviceCompromised()) {
                throw SNSException.Internal("The device is compromised")
            }
            container.commonRepository.initSession(SdkHolder.conf!!)
            // From now on this session's SDK crashes are reported to its backend.
            SNSSdkState.open(container.baseUrl)
            UncaughtExceptionReporter.INSTANCE.install(container.context, container)
            container.sdkInitializer.initialize()
            container.dynamicRepository.refreshAll()
            // The first screen shows once the session's strings have loaded (or failed to).
            container.dynamicRepository.dataFlow.first { it != null && it.strings !is Loading }
            container.dynamicRepository.restartPeriodicUpdate()
            // The live socket stays subscribed in the session's scope, so it closes when the SDK ends.
            container.socketRepository.subscribe("SNSAppViewModel").launchIn(container.scope)
            router.init().getOrThrow()
            router.postInit().getOrThrow()
            SdkHolder.reportState(SNSSDKState.Ready)
        }
    }

    private fun onRouterEvent(event: Any) {
        when (event) {
        is ScreenShown -> {
            screen = event.screen
            _step.value = router.currentState
        }
        is RefreshConfigContinuation -> run { container.dynamicRepository.loadConfig(force = true) }
        // A move the server refused fails the call that led there; a step this build cannot show (the router
        // holds a state no screen shows) is read again on retry, so the server keeps it until it shows.
        is CollectFingerprintContinuation -> scope.launch { onFailure(event.error as? Exception ?: RuntimeException(event.error), if (router.currentState === _step.value) lastCall else reload) }
        else -> SnsLog.d("SNSAppViewModel", "Navigation: $event")
        }
    }

    /** The current step is done: the server names the next; at the flow's end the SDK closes. */
    fun next() = run {
        val current = _step.value ?: return@run
        if (!current.capabilities.canGoForward) {
            router.handleStepCompleted(current.step, current.levelInfo?.name, isCancelled = false)
            _finish.value = FinishReason.Success
        } else {
            router.reinitialize(ReinitReason.StepCompleted)
        }
    }

    /** Back returns to the previous step, or ends the SDK where the server allows no way back. */
    fun back() = run {
        if (_step.value?.capabilities?.canGoBack == true) {
            router.navigateBack()
        } else {
            _finish.value = FinishReason.BackPress
        }
    }

    /** A screen that held the flow (a restriction) is gone: the server's current step shows again. */
    fun continueFlow() = run(reload)

    /** Reads the server's navigation state again and shows its step, completing none. */
    private val reload: suspend () -> Unit = { router.init().getOrThrow(); router.postInit().getOrThrow() }

    /** The SDK ends for [reason]. */
    fun close(reason: FinishReason) {
        _finish.value = reason
    }

    /** A screen failed: reported and ended as a session failure is. */
    fun fail(error: Throwable) = scope.launch { failWith(error as? Exception ?: RuntimeException(error)) }

    private val _error = MutableLiveData<ErrorModel>()

    /** An error the error screen shows. */
    val error: LiveData<ErrorModel> get() = _error

    /** The call that failed with the error shown; the error screen's action runs it again. */
    private var retry: (suspend () -> Unit)? = null

    /** The view model of the screen whose error shows; how the error screen was left goes back to it. */
    var errorOwner: BaseStateViewModel<*>? = null
        private set

    /** A screen's error shows on the error screen; [owner], the screen's view model, takes how it was left. */
    fun showError(error: ErrorModel, owner: BaseViewModel? = null) {
        retry = null
        errorOwner = owner as? BaseStateViewModel<*>
        _error.value = error
    }

    /**
     * How the error screen was left: a screen's error goes back to the screen's view model (its action to
     * onHandleError, else onErrorCancelled), whose base does what follows here: the action retries the
     * failed call where there is one; otherwise the SDK ends.
     */
    val listener = object : AppListener {
        override fun onErrorClosed(closure: ErrorClosure) {
            val owner = errorOwner.also { errorOwner = null }
            val error = closure.error as? ErrorDetails
            if (owner == null || error == null || closure.requestKey == null) return retryOrEnd(closure)
            owner.afterError = { retryOrEnd(closure) }
            if (closure.outcome == Outcome.ACTION) owner.onHandleError(error) else owner.onErrorCancelled(error)
        }

        private fun retryOrEnd(closure: ErrorClosure) {
            val again = retry?.takeIf { closure.outcome == Outcome.ACTION }
            retry = null
            if (again != null) {
                run(again)
            } else {
                val error = closure.error
                fail((error as? ErrorNetworkModel)?.exception ?: (error as? ErrorDetails)?.exception ?: IllegalStateException("Error screen closed"))
            }
        }
    }

    /** idDocSetTypes whose intro was continued from in this session. */
    private val introsShown = mutableSetOf<String>()

    /**
     * The intro the config asks for before this step (by its idDocSetType), as the renderer reads
     * it (title, subtitle, contentBlocks, actionTitle, disclaimer); null once its button was pressed.
     */
    fun introFor(state: NavigationState): Map<String, Any?>? {
        val key = state.step.type.idDocSetType() ?: return null
        if (key in introsShown) return null
        @Suppress("UNCHECKED_CAST")
        return container.dynamicRepository.currentConfig()?.instructions?.get(key)?.plain() as Map<String, Any?>?
    }

    /** The intro's button: the step itself shows now. */
    fun introDone() {
        val state = _step.value ?: return
        state.step.type.idDocSetType()?.let { introsShown += it }
        _step.value = state
    }

    /** What the flows screens start within their step ([startFlow]) answer: the screen's request key and its payload. */
    val flowResults = MutableLiveData<Pair<String, android.os.Parcelable>>()

    /**
     * Starts the flow of [state]'s scene for the screen waiting on [requestKey]; no intro is kept for a
     * scene, so it goes on at once: the screen gets its [payload] back, confirmed.
     */
    fun startFlow(state: com.ixrevan.sns.internal.features.data.model.common.FlowState, payload: android.os.Parcelable, requestKey: String) {
        flowResults.value = requestKey to payload
    }

    /** The session's strings, which the intro's texts are localized with. */
    fun strings(): Map<String, String> = container.dynamicRepository.currentStrings()

    /**
     * A failure before the first step shows is published as the SDK's failed state and ends the
     * SDK; once the flow shows, a failed call shows the error screen, whose action tries it again.
     */
    private fun run(block: suspend () -> Unit) {
        lastCall = block
        scope.launch {
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                onFailure(e, block)
            }
        }
    }

    /** The session's last call, which a failure the router reports comes from. */
    private var lastCall: (suspend () -> Unit)? = null

    private suspend fun onFailure(e: Exception, call: (suspend () -> Unit)?) {
        if (_step.value == null) return failWith(e)
        SnsLog.e("SNSAppViewModel", "Call failed", e)
        retry = call
        _error.value = ErrorNetworkModel(SNSException.of(e))
    }

    private suspend fun failWith(e: Exception) {
        SnsLog.e("SNSAppViewModel", "Session failed", e)
        FailureStateMapper.reportFailure(container.commonRepository, SNSException.of(e))
        _finish.value = FinishReason.Failure
    }

    internal companion object {
        fun StepType.idDocSetType(): String? = (this as? ActionStep)?.idDocSetType

        /** JSON as plain maps, lists, strings, numbers and booleans. */
        fun JsonElement.plain(): Any? = when (this) {
            is JsonObject -> mapValues { it.value.plain() }
            is JsonArray -> map { it.plain() }
            JsonNull -> null
            is JsonPrimitive -> if (isString) content else booleanOrNull ?: longOrNull ?: doubleOrNull ?: content
        }
    }
}
