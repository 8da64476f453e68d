/*
 * Pairs every incoming buttons panel, even null, with the stored info panel as an InfoPage for the
 * delegate.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import kotlinx.coroutines.flow.FlowCollector

internal class SuccessStateCollector(
    private val delegate: FlowCollector<GeoState>,
    private val state: InfoPanel,
) : FlowCollector<ButtonsPanel?> {
    override suspend fun emit(value: ButtonsPanel?) = delegate.emit(
        InfoPage(state, value)
    )
}
