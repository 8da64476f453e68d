/*
 * Single-select presenter for the picker dialog. It builds the same null-filtered,
 * transformLatest, eagerly started items state as the multi-select presenter, but runs
 * SelectionCollectorLambda for each adapter. bindAdapter launches ViewStateCollectLambda with the
 * adapter and dialog in the dialog's lifecycle scope. A pick is reported through
 * ItemSelectedLambda, which calls listener and dismisses the dialog.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;


import androidx.lifecycle.LifecycleOwnerKt;

public final class SingleSelectPresenter implements CountryPickerPresenter {

    public final CountryPickerDialog dialog;

    public final OnCountrySelectedListener listener;

    public final PickerConfig config;

    public final kotlinx.coroutines.flow.MutableStateFlow selection;

    public final kotlinx.coroutines.flow.StateFlow items;

    public SingleSelectPresenter(CountryPickerDialog countryPickerDialog, OnCountrySelectedListener countrySelectedListener) {
        this.dialog = countryPickerDialog;
        this.listener = countrySelectedListener;
        this.config = new PickerConfig(false);
        this.selection = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.items = kotlinx.coroutines.flow.FlowKt.stateIn(kotlinx.coroutines.flow.FlowKt.transformLatest(kotlinx.coroutines.flow.FlowKt.filterNotNull(this.selection), (collector, adapter, continuation) -> new SelectionCollectorLambda().invoke((kotlinx.coroutines.flow.FlowCollector) collector, (CountryAdapter) adapter, (kotlin.coroutines.Continuation) continuation)), LifecycleOwnerKt.getLifecycleScope(countryPickerDialog), kotlinx.coroutines.flow.SharingStarted.Companion.getEagerly(), kotlin.collections.SetsKt.emptySet());
    }

    @Override
    public final void bindAdapter(CountryAdapter countryAdapter) {
        // The collecting work is tied to the dialog's lifecycle scope and is cancelled with it.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.dialog), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ViewStateCollectLambda(this, countryAdapter, this.dialog).invoke((kotlin.coroutines.Continuation) continuation));
    }

    @Override
    public final PickerConfig getConfig() {
        return this.config;
    }

    @Override
    public final kotlinx.coroutines.flow.Flow itemsFlow() {
        // Emits a single null and completes, so collectors get no item data in this mode.
        return kotlinx.coroutines.flow.FlowKt.flowOf(null);
    }

    @Override
    public final void onDismiss() {
    }
}
