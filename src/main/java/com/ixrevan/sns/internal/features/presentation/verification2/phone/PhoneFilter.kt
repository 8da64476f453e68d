/*
 * Passes only CodeRequestFailed values on to the wrapped collector and drops every other emitted
 * value, null included.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneFilter(private val collector: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (value is CodeRequestFailed) {
            collector.emit(value)
        }
    }
}
