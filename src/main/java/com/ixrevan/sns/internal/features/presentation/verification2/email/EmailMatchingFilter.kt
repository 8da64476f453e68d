/*
 * Passes a HostState downstream only when its identifier equals the owner's current input text and
 * drops it otherwise; a null or non-HostState value throws.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState
import kotlinx.coroutines.flow.FlowCollector

class EmailMatchingFilter(private val upstream: FlowCollector<Any?>, private val owner: EmailViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val state = value as HostState
        val emailAddress = owner.inputText.value
        if (emailAddress == state.identifier) {
            upstream.emit(value)
        }
    }
}
