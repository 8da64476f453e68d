/*
 * Multi-select presenter for the picker dialog. selection starts as null, and filterNotNull skips
 * that value until an adapter is stored there. transformLatest then runs ConfigCollectorLambda for
 * the newest adapter and drops the work for any earlier one. stateIn keeps the result as items in
 * the dialog's lifecycle scope. It starts eagerly with an empty set, so items always has a value.
 * onDismiss hands the current value to the listener as a list and then closes the dialog.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;


import androidx.lifecycle.LifecycleOwnerKt;


public final class MultiSelectPresenter implements CountryPickerPresenter {

    public final CountryPickerDialog dialog;

    public final OnCountriesSelectedListener listener;

    public final PickerConfig config;

    public final kotlinx.coroutines.flow.MutableStateFlow selection;

    public final kotlinx.coroutines.flow.StateFlow items;

    public MultiSelectPresenter(CountryPickerDialog countryPickerDialog, OnCountriesSelectedListener countriesSelectedListener) {
        this.dialog = countryPickerDialog;
        this.listener = countriesSelectedListener;
        // true here and false in SingleSelectPresenter tell the two modes apart.
        this.config = new PickerConfig(true);
        this.selection = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.items = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(this.selection), (collector, adapter, continuation) -> new ConfigCollectorLambda().invoke((kotlinx.coroutines.flow.FlowCollector) collector, (CountryAdapter) adapter, (kotlin.coroutines.Continuation) continuation)), LifecycleOwnerKt.getLifecycleScope(countryPickerDialog), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), kotlin.collections.SetsKt.emptySet());
    }

    @Override
    public final void bindAdapter(CountryAdapter countryAdapter) {
        // StateEmitLambda runs in the dialog's lifecycle scope, so it is cancelled when that scope
        // ends.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.dialog), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new StateEmitLambda(this, countryAdapter).invoke((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final PickerConfig getConfig() {
        return this.config;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow itemsFlow() {
        kotlinx.coroutines.flow.StateFlow items = this.items;
        ItemsFlow itemsFlow = new ItemsFlow(items);
        CountryPickerDialog dialog = this.dialog;
        // The dialog gets items wrapped first in ItemsFlow and then in SelectedItemsFlow, which
        // also has access to the dialog.
        return new SelectedItemsFlow(itemsFlow, dialog);
    }

    @Override
    public final void onDismiss() {
        OnCountriesSelectedListener countriesSelectedListener = this.listener;
        if (countriesSelectedListener != null) {
            // Reads the value at dismiss time. Before any emission this is the empty initial set,
            // which gives an empty list.
            countriesSelectedListener.onItemsSelected(kotlin.collections.CollectionsKt.toList((Iterable) this.items.getValue()));
        }
        this.dialog.dismiss();
    }
}
