/*
 * Pushes the adapter into a SingleSelectPresenter's selection flow, then builds a pipeline over
 * the presenter's items that skips consecutive duplicates and stops after one value. It hands that
 * value to ItemSelectedLambda in the dialog's lifecycleScope.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.internal.core.common.collectIn
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.take

/** Emits the adapter into the presenter, then collects the presenter's item flow in the dialog's scope. */
internal class ViewStateCollectLambda(
    private val singlePresenter: SingleSelectPresenter,
    private val selectionState: CountryAdapter,
    private val dialog: CountryPickerDialog
) {
    suspend operator fun invoke() {
        // Runs before the items pipeline is built, and emit may suspend until the selection flow
        // accepts the adapter.
        singlePresenter.selection.emit(selectionState)
        val itemsFlow = singlePresenter.items
        val mappedFlow = MappedItemsFlow(itemsFlow)
        val chained = ChainedItemsFlow(mappedFlow)
        val distinct = chained.distinctUntilChanged()
        // Only the first distinct value reaches the callback, and any later items are ignored by
        // this collection.
        val limited = distinct.take(1)
        val callback = ItemSelectedLambda(singlePresenter, dialog, null)
        @Suppress("UNCHECKED_CAST")
        collectIn(limited, dialog.lifecycleScope, callback as suspend (Any?) -> Unit)
    }
}
