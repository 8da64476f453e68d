/*
 * Drops every value that is not a screen state and forwards the rest, unchanged, to a type-erased
 * downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import kotlinx.coroutines.flow.FlowCollector

/** Passes on only [MrtdScreenState] values. */
internal class ScreenStateFilterCollector(
    private val downstream: FlowCollector<*>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MrtdScreenState) {
            // Downstream is star-projected, so it is cast to accept Any?.
            @Suppress("UNCHECKED_CAST")
            (downstream as FlowCollector<Any?>).emit(value)
        }
    }
}
