/*
 * A collector decorator: each true value returns without forwarding anything, while each false
 * value is handed to the wrapped collector in arrival order.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.flow.FlowCollector

// Passes only false values downstream.
internal class FalseFilterCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            return
        }

        downstream.emit(value)
    }
}
