package com.ixrevan.sns.internal.core.presentation.android.location

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.FlowCollector

/** Turns the screen view's lifecycle state into whether location may be requested (resumed). */
internal class MappingCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Lifecycle.State> {
    override suspend fun emit(value: Lifecycle.State) = downstream.emit(value.isAtLeast(Lifecycle.State.RESUMED))
}
