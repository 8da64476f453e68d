package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlinx.coroutines.flow.FlowCollector

class EmailTextFilter(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Every value that is not a CodeRequestFailed is dropped without error.
        if (value is CodeRequestFailed) {
            upstream.emit(value)
        }
    }
}
