/*
 * Contract between the picker dialog and its single- or multi-select behavior: adapter binding,
 * config, items flow and dismissal.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

public interface CountryPickerPresenter {
    void bindAdapter(CountryAdapter countryAdapter);

    PickerConfig getConfig();

    kotlinx.coroutines.flow.Flow itemsFlow();

    void onDismiss();
}
