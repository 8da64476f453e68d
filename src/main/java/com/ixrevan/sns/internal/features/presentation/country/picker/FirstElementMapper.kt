package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector

/** Maps a set of countries to its first element. */
internal class FirstElementMapper(
    private val downstream: FlowCollector<CountryItem>
) : FlowCollector<Set<CountryItem>> {
    override suspend fun emit(value: Set<CountryItem>) {
        // The set must be non-empty, because first() throws NoSuchElementException on empty input.
        downstream.emit(value.first())
    }
}
