package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The base of the view models that hold one state and change it step by step; the screen
 * renders each state and [onPrepare] fills the first one.
 */
abstract class BaseStateViewModel<S : BaseState>(
    protected val commonRepository: CommonRepository,
    protected val dynamicRepository: DynamicRepository,
) : BaseViewModel() {

    /** The state before [onPrepare] runs. */
    protected abstract val defaultState: S

    private val mutableState: MutableStateFlow<S> by lazy { MutableStateFlow(defaultState) }

    val state: StateFlow<S> get() = mutableState

    fun currentState(): S = mutableState.value

    private val updates = Mutex()

    /**
     * Replaces the state with [transform] of it (on the main thread, at once until it suspends); updates
     * land in turn, each on the state as the one before left it.
     */
    fun updateState(transform: suspend (S) -> S) {
        viewModelScope.launch { updates.withLock { mutableState.value = transform(mutableState.value) } }
    }

    /** Fills the state when the screen first shows. */
    protected open suspend fun onPrepare() {}

    /** Loads the screen's data again. */
    open fun onLoad() {}

    /** What the SDK does once the error screen of this model's error is left: it retries its own failed call or ends. */
    internal var afterError: () -> Unit = {}

    /** The user retries after [error], which the screen threw with its type. */
    open fun onHandleError(error: ErrorDetails) = afterError()

    /** The user closed the error [error] without retrying. */
    open fun onErrorCancelled(error: ErrorDetails) = afterError()

    /** The session's config, once loaded. */
    fun getConfig(): ConfigResult? = (dynamicRepository as? DynamicDataRepository)?.currentConfig()

    private var prepared = false

    /** Runs [onPrepare] once, for the first screen that shows this model. */
    fun prepare() {
        if (prepared) return
        prepared = true
        viewModelScope.launch { onPrepare() }
    }
}
