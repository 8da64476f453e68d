package com.ixrevan.sns.internal.core.common

import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** Collects this flow in [scope] with [action] until the scope ends. */
fun <T> Flow<T>.launchCollect(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collect { action(it) } }

/** Like [launchCollect], but a new value cancels the [action] still running for the one before. */
fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { collectLatest { action(it) } }

/** A config text, which may carry HTML markup, as styled text. */
fun toSpanned(text: String): CharSequence = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)

/** Flow collection tied to a lifecycle, for the Java screen helpers. */
object FlowExtensions {
    /** Collects [flow] with [action] for as long as [owner] lives. */
    @JvmStatic
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
        owner.lifecycleScope.launch { flow.collect { action(it) } }

    /** Collects the state flow [flow] with [action] for as long as [owner] lives. */
    @JvmStatic
    fun <T> observeState(flow: StateFlow<T>, owner: LifecycleOwner, action: suspend (T) -> Unit): Job = observe(flow, owner, action)

    /** [lifecycle]'s state as a flow (the lifecycle library here has no currentStateFlow yet). */
    @JvmStatic
    fun currentStateFlow(lifecycle: Lifecycle): StateFlow<Lifecycle.State> {
        val state = MutableStateFlow(lifecycle.currentState)
        lifecycle.addObserver(LifecycleEventObserver { source, _ -> state.value = source.lifecycle.currentState })
        return state
    }
}
