package com.ixrevan.sns.internal.core.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects [flow] in [scope], handing each value to [action]. */
fun <T> collectIn(flow: Flow<T>, scope: CoroutineScope, action: suspend (T) -> Unit): Job =
    scope.launch { flow.collect { action(it) } }

/** Collects while [owner] is started; collection stops when it stops and restarts when it starts again. */
fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, action: (T) -> Unit): Job =
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect { action(it) } }
    }

/** Observes a flow on a screen: values arrive while [owner] is started; null values are skipped. */
fun <T> Flow<T?>.observe(owner: LifecycleOwner, action: (T) -> Unit): Job =
    collectWhenStarted(owner) { it?.let(action) }

/** Collects in [owner]'s scope, handing each value to [action]; it stops with [owner]. */
fun <T> Flow<T>.launchAndCollectIn(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch { collect { action(it) } }
