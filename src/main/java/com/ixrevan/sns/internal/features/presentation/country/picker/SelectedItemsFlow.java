package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class SelectedItemsFlow implements U9.g_2 {

    public final ItemsFlow upstream;

    public final CountryPickerDialog dialog;

    public SelectedItemsFlow(ItemsFlow flow, CountryPickerDialog countryPickerDialog) {
        this.upstream = flow;
        this.dialog = countryPickerDialog;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Adds the SelectionTextMapper stage after ItemsFlow. The mapper receives the dialog, and
        // a new one is made for each collection.
        Object objCollect = this.upstream.collect(new SelectionTextMapper(flowCollector, this.dialog), continuation);
        return objCollect == u9.c_2.f() ? objCollect : H_2.a;
    }
}
