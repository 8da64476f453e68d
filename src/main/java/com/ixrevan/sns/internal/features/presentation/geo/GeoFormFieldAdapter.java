package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.Iterator;
import java.util.List;

import com.ixrevan.sns.internal.core.presentation.form.FormValueProvider;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.data.model.common.FieldInfo;
import com.ixrevan.sns.internal.features.data.model.common.OptionItem;

public final class GeoFormFieldAdapter implements FormValueProvider {

    public final ProofOfAddressGeoViewModel viewModel;

    public GeoFormFieldAdapter(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel) {
        this.viewModel = proofOfAddressGeoViewModel;
    }

    @Override
    public final List getValues(String itemId, String fieldName) {
        // This adapter supplies no list values; only getValue yields data.
        return null;
    }

    // Returns the value of the first address item whose field name matches, or null.
    @Override
    public final String getValue(String itemId, String fieldName) {
        // itemId is ignored, so only the field name selects an item.
        SavedStateProperty addressDataState = this.viewModel.addressDataState;
        L9.k_2 property = ProofOfAddressGeoViewModel.delegatedProperties[0];
        // The saved address list is read again on every lookup. A null list would fail here.
        Iterator it = ((List) addressDataState.getValue()).iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            OptionItem optionItem = (OptionItem) it.next();
            FieldInfo fieldInfo = optionItem.definition.field;
            if (E9.s_2.b(fieldInfo != null ? fieldInfo.getName() : null, fieldName)) {
                return optionItem.value;
            }
        }
    }
}
