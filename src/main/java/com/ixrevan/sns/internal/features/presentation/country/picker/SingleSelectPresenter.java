package com.ixrevan.sns.internal.features.presentation.country.picker;

import U9.L;
import U9.P_2;
import U9.S_2;

import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Picking one country reports it and closes the dialog at once, as done in ItemSelectedLambda.
 */
public final class SingleSelectPresenter implements CountryPickerPresenter {

    public final CountryPickerDialog dialog;

    public final OnCountrySelectedListener listener;

    public final PickerConfig config;

    public final U9.B_2 selection;

    public final P_2 items;

    public SingleSelectPresenter(CountryPickerDialog countryPickerDialog, OnCountrySelectedListener countrySelectedListener) {
        this.dialog = countryPickerDialog;
        this.listener = countrySelectedListener;
        this.config = new PickerConfig(false);
        this.selection = S_2.a(null);
        // The derived state is built in the dialog's lifecycle scope, so it stops together with
        // the dialog.
        this.items = U9.i_2.V(U9.i_2.Z(U9.i_2.x(this.selection), new SelectionCollectorLambda(null)), LifecycleOwnerKt.getLifecycleScope(countryPickerDialog), L.a.c(), o9.S_2.e());
    }

    @Override
    public final void bindAdapter(CountryAdapter countryAdapter) {
        R9.i_2.d(LifecycleOwnerKt.getLifecycleScope(this.dialog), null, null, new SingleBindAdapterLambda(this, countryAdapter, this.dialog, null), 3, null);
    }

    @Override
    public final PickerConfig getConfig() {
        return this.config;
    }

    @Override
    public final U9.g_2 itemsFlow() {
        return U9.i_2.E(null);
    }

    /**
     * Nothing is reported on dismiss, because the pick was already reported when it was made.
     */
    @Override
    public final void onDismiss() {
    }
}
