/*
 * Outer stage of the multi-select items chain. Collecting it collects ItemsFlow through a
 * SelectionTextMapper that holds the downstream collector and the dialog, so each value is mapped
 * with access to the dialog.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;


public final class SelectedItemsFlow implements kotlinx.coroutines.flow.Flow {

    public final ItemsFlow upstream;

    public final CountryPickerDialog dialog;

    public SelectedItemsFlow(ItemsFlow flow, CountryPickerDialog countryPickerDialog) {
        this.upstream = flow;
        this.dialog = countryPickerDialog;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new SelectionTextMapper(flowCollector, this.dialog), continuation);
        // The suspension marker is returned unchanged so the caller suspends; otherwise completion
        // is reported as Unit.
        return objCollect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : kotlin.Unit.INSTANCE;
    }
}
