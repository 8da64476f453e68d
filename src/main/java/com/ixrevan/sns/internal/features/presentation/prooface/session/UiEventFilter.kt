/*
 * Forwards only values that are UiEvent to the downstream collector; any other value is dropped
 * without error.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.presentation.prooface.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class UiEventFilter(
    private val downstream: FlowCollector<UiEvent>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        (value as? UiEvent)
            ?.let { downstream.emit(it) }
    }
}
