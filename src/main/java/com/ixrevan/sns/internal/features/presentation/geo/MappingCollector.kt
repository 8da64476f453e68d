package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines each emitted buttons panel with the form's title, subtitle and items.
 */
internal class MappingCollector(
    private val downstream: FlowCollector<ConfirmAddressForm>,
    private val title: String,
    private val subtitle: String,
    private val items: List<FormItem>,
) : FlowCollector<ButtonsPanel> {

    /**
     * Title, subtitle and items are fixed at construction, so every buttons panel yields a form
     * with the same content.
     */
    override suspend fun emit(value: ButtonsPanel) {
        downstream.emit(
            ConfirmAddressForm(title, subtitle, items, value)
        )
    }
}
