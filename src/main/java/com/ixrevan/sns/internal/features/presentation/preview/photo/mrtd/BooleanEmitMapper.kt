package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanEmitMapper(private val collector: FlowCollector<Any?>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Emits the showing effect for true and the hiding one for false.
        collector.emit(if (value) CountryResult else RetryContinuation)
    }
}
