/*
 * Turns each selection set into its size, so three countries emit 3 and an empty set emits 0,
 * giving the Int values that SelectionTextMapper consumes.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

/** Maps the selected countries to their count. */
internal class SelectedCountFlowMapper(
    private val downstream: FlowCollector<Int>
) : FlowCollector<Set<CountryItem>> {
    override suspend fun emit(value: Set<CountryItem>) {
        downstream.emit(value.size)
    }
}
