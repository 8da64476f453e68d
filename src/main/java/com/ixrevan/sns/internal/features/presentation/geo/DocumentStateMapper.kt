/*
 * Wraps each emitted buttons panel, null included, with the fixed info panel into an InfoPage and
 * forwards it to the delegate.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import kotlinx.coroutines.flow.FlowCollector

internal class DocumentStateMapper(
    private val delegate: FlowCollector<GeoState>,
    private val state: InfoPanel,
) : FlowCollector<ButtonsPanel?> {
    override suspend fun emit(value: ButtonsPanel?) = delegate.emit(
        InfoPage(state, value)
    )
}
