/*
 * Turns each selected key emitted upstream into a SelectorViewState and forwards it to the
 * delegate collector. Every method becomes an item carrying the bank-card title, and an item is
 * marked selected only when the key is "bankCard". With null strings, every text is empty; a null
 * key disables continue.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.presentation.paymentmethod.PaymentMethodOption
import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(
    private val delegate: FlowCollector<SelectorViewState>,
    private val strings: LocalizedStrings?,
    private val methods: List<PaymentMethodOption>
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        val title = strings?.get("sns_paymentmethods_selector_title").orEmpty()
        val sectionHeader = strings?.get("sns_paymentmethods_selector_section").orEmpty()
        val continueText = strings?.get("sns_paymentmethods_selector_action_continue").orEmpty()
        val hasSelection = value != null

        // The option itself is ignored, so N methods yield N items that all have the same title
        // and the same selected flag.
        val items = methods.map { _ ->
            val resolvedTitle = strings?.get("sns_paymentmethods_method_bankCard_title").orEmpty()
            SelectableItem(resolvedTitle, "bankCard" == value)
        }

        delegate.emit(
            SelectorViewState(title, sectionHeader, continueText, hasSelection, ArrayList(items))
        )
    }
}
