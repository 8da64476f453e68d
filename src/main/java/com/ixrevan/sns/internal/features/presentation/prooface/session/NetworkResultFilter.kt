/*
 * Passes only OnStartedEvent values to the downstream collector and silently drops every other
 * value, acting as a type filter written as a collector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.OnStartedEvent
import kotlinx.coroutines.flow.FlowCollector

class NetworkResultFilter(
    private val downstream: FlowCollector<OnStartedEvent>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        (value as? OnStartedEvent)
            ?.let {
                downstream.emit(it)
            }
    }
}
