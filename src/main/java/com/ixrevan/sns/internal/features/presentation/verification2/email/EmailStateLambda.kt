/*
 * For a non-null identifier, forwards every state the host's attempt store reports for it into the
 * collector, suspending until that flow ends. For null it emits a single null.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class EmailStateLambda(private val owner: EmailViewModel) : suspend (FlowCollector<Any?>, String?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, identifier: String?) {
        val status = if (identifier != null) {
            owner.host.attemptStore.observeState(identifier)
        } else {
            flowOf(null)
        }
        collector.emitAll(status)
    }
}
