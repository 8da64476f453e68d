package com.ixrevan.sns.internal.features.presentation.geo

import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each emitted buttons panel together with the info panel into an info page.
 */
internal class ItemMappingCollector(
    private val downstream: FlowCollector<InfoPage>,
    private val mapper: InfoPanel,
) : FlowCollector<ButtonsPanel> {
    /**
     * The same info panel is reused for every emitted buttons panel.
     */
    override suspend fun emit(value: ButtonsPanel) {
        downstream.emit(InfoPage(mapper, value))
    }
}
