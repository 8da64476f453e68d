/*
 * Forwards a Boolean source into the given collector: video mode sends false, then true after
 * PulseFlowCoroutine's delay, otherwise a single false; emitAll returns once that source
 * completes.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun FlowSwitchCoroutine(upstream: FlowCollector<Boolean>, isVideoMode: Boolean) {
    val flow: Flow<Boolean> = if (isVideoMode) {
        flow {
            PulseFlowCoroutine(this)
        }
    } else {
        flowOf(false)
    }
    upstream.emitAll(flow)
}
