/*
 * Acts as a filtering stage in a hand-built collector chain, passing each non-empty set on
 * unchanged and dropping empty ones.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

/** Filters out empty country sets before forwarding. */
internal class NonEmptySetFilter(
    private val downstream: FlowCollector<Set<CountryItem>>
) : FlowCollector<Set<CountryItem>> {
    override suspend fun emit(value: Set<CountryItem>) {
        // An empty set produces no emission at all, not a null or placeholder value.
        if (value.isNotEmpty()) {
            downstream.emit(value)
        }
    }
}
