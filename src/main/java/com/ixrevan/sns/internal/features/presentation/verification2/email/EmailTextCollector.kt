package com.ixrevan.sns.internal.features.presentation.verification2.email

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlinx.coroutines.flow.FlowCollector

class EmailTextCollector(private val upstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A value that is not a CodeRequestFailed throws ClassCastException. Only its message goes
        // downstream.
        val state = value as CodeRequestFailed
        (upstream.emit(state.errorMessage))
    }
}
