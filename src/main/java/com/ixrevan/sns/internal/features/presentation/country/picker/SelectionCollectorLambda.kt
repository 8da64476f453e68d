/*
 * Re-emits every selection set from an adapter's selectedFlow into a supplied collector and
 * suspends until that flow completes.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Forwards the adapter's selection flow to the given collector. */
internal class SelectionCollectorLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Set<CountryItem>>,
        selectionState: CountryAdapter
    ) {
        collector.emitAll(selectionState.selectedFlow)
    }
}
