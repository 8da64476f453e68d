package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.MessageState
import kotlinx.coroutines.flow.FlowCollector

class EmailTextFilter(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value that is not a MessageState is dropped without error.
        if (value is MessageState) {
            upstream.emit(value)
        }
    }
}
