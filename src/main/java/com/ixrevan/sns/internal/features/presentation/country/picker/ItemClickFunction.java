/*
 * Click callback the adapter gives each row view holder. It is bound to the adapter as its
 * receiver and replaces the adapter's selection with a toggled copy.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import java.util.Set;

import kotlin.jvm.functions.Function1;



import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

/** Toggles the clicked country in the adapter's selection and publishes the new selection. */
public final class ItemClickFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public ItemClickFunction(CountryAdapter countryAdapter) {
        // Stores the adapter as the bound receiver, which invoke reads back.
        super(1, countryAdapter, CountryAdapter.class, "onItemClicked", "onItemClicked(Lcom/ixrevan/sns/internal/features/presentation/country/CountryItem;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        CountryItem countryItem = (CountryItem) obj;
        CountryAdapter adapter = (CountryAdapter) this.receiver;
        Set selected = adapter.selected;
        Set updated;
        // Example: with selected {A}, clicking A gives {} and clicking B gives {A, B}. Membership
        // compares both code and name.
        if (selected.contains(countryItem)) {
            updated = kotlin.collections.SetsKt.minus(selected, countryItem);
        } else {
            updated = kotlin.collections.SetsKt.plus(selected, countryItem);
        }
        // The field and the flow receive the same new set, so rebinding rows and flow collectors
        // see the same selection.
        adapter.selected = updated;
        adapter.selectedFlow.setValue(updated);
        return kotlin.Unit.INSTANCE;
    }
}
