/*
 * Hands an adapter's selection sets to a caller-supplied collector, in the order selectedFlow
 * produces them.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Forwards the adapter's selection flow to the given collector. */
internal class ConfigCollectorLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Set<CountryItem>>,
        selectionState: CountryAdapter
    ) {
        // emitAll collects selectedFlow to completion, so invoke does not return while that flow
        // keeps emitting.
        collector.emitAll(selectionState.selectedFlow)
    }
}
