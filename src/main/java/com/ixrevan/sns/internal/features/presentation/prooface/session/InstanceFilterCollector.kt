/*
 * A private Any? collector that drops every value failing the LivenessFrameResult check, including
 * null, and forwards matches unchanged to the wrapped collector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.LivenessFrameResult
import kotlinx.coroutines.flow.FlowCollector

// Passes only LivenessFrameResult values downstream.
private class InstanceFilterCollector(private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is LivenessFrameResult) {
            downstream.emit(value)
        }
    }
}
