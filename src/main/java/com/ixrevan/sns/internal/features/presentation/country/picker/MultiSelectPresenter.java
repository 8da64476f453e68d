package com.ixrevan.sns.internal.features.presentation.country.picker;

import U9.L;
import U9.P_2;
import U9.S_2;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1;

/**
 * Unlike single-select, the selection is reported only once, when the dialog is dismissed.
 */
public final class MultiSelectPresenter implements CountryPickerPresenter {

    public final CountryPickerDialog dialog;

    public final OnCountriesSelectedListener listener;

    public final PickerConfig config;

    public final U9.B_2 selection;

    public final P_2 items;

    public MultiSelectPresenter(CountryPickerDialog countryPickerDialog, SNSApplicantDataMultipleCountrySelectionFieldView$openSelector$1 countriesSelectedListener) {
        this.dialog = countryPickerDialog;
        this.listener = countriesSelectedListener;
        this.config = new PickerConfig(true);
        this.selection = S_2.a(null);
        this.items = U9.i_2.V(U9.i_2.Z(U9.i_2.x(this.selection), new ConfigCollectorLambda(null)), LifecycleOwnerKt.getLifecycleScope(countryPickerDialog), L.a.c(), o9.S_2.e());
    }

    @Override
    public final void bindAdapter(CountryAdapter countryAdapter) {
        R9.i_2.d(LifecycleOwnerKt.getLifecycleScope(this.dialog), null, null, new StateEmitLambda(this, countryAdapter, null), 3, null);
    }

    @Override
    public final PickerConfig getConfig() {
        return this.config;
    }

    @Override
    public final U9.g_2 itemsFlow() {
        // Builds a new chain on each call: the shared state first, then ItemsFlow, then
        // SelectedItemsFlow.
        P_2 items = this.items;
        ItemsFlow itemsFlow = new ItemsFlow(items);
        CountryPickerDialog dialog = this.dialog;
        return new SelectedItemsFlow(itemsFlow, dialog);
    }

    @Override
    public final void onDismiss() {
        OnCountriesSelectedListener countriesSelectedListener = this.listener;
        if (countriesSelectedListener != null) {
            // The current state value has to be Iterable, and whatever it holds at dismiss time is
            // what gets reported.
            countriesSelectedListener.onItemsSelected(o9.y_2.P0((Iterable) this.items.getValue()));
        }
        // The dialog is dismissed even when there is no listener.
        this.dialog.dismiss();
    }
}
