package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanEmitMapper(private val collector: FlowCollector<Any?>) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Emits Success for true and Failure for false.
        collector.emit(if (value) CameraEvent.Success else CameraEvent.Failure)
    }
}
