package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits false, then true after four seconds.
internal suspend fun PulseFlowCoroutine(collector: FlowCollector<Boolean>) {
    collector.emit(false)
    // If the caller is cancelled during the delay, true is never emitted.
    delay(4000)
    collector.emit(true)
}
