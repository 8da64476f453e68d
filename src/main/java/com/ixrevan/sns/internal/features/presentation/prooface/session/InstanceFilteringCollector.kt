/*
 * Narrows an untyped flow to ProofaceEvent. Values of that type, including subtypes, go downstream
 * unchanged. Null and any other value are dropped.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.presentation.prooface.ProofaceEvent
import kotlinx.coroutines.flow.FlowCollector

internal class InstanceFilteringCollector(
    private val downstream: FlowCollector<ProofaceEvent>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is ProofaceEvent) {
            downstream.emit(value)
        }
    }

}
