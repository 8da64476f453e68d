/*
 * Passes on only those events whose isActive is true. Inactive events are dropped without a trace.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.presentation.prooface.ProofaceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ActiveFilteringCollector(private val downstream: FlowCollector<ProofaceEvent>) : FlowCollector<ProofaceEvent> {

    override suspend fun emit(value: ProofaceEvent) {
        if (value.isActive)
            downstream.emit(value)
    }

}
