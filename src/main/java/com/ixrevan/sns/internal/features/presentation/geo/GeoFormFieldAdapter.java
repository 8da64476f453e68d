package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.ixrevan.sns.core.presentation.base.BaseViewState;
import com.ixrevan.sns.internal.core.presentation.form.FormErrors;
import com.ixrevan.sns.internal.core.presentation.form.FormFieldsAdapter;
import com.ixrevan.sns.internal.core.presentation.form.FormInput;
import com.ixrevan.sns.internal.core.presentation.form.FormState;
import com.ixrevan.sns.internal.features.data.model.common.AddressField;
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldValue;

public final class GeoFormFieldAdapter implements FormFieldsAdapter {

    public final ProofOfAddressGeoViewModel viewModel;

    public GeoFormFieldAdapter(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel) {
        this.viewModel = proofOfAddressGeoViewModel;
    }

    @Override
    public final List getList(String itemId, String fieldName) {
        // This adapter supplies no list values; only getValue yields data.
        return null;
    }

    // Returns the value of the first address item whose field name matches, or null.
    @Override
    public final String getValue(String itemId, String fieldName) {
        // itemId is ignored, so only the field name selects an item.
        // The saved address list is read again on every lookup. A null list would fail here.
        Iterator it = this.viewModel.getAddressDataCache().iterator();
        while (true) {
            if (!it.hasNext()) {
                return null;
            }
            AddressFieldValue optionItem = (AddressFieldValue) it.next();
            AddressField fieldInfo = optionItem.getField();
            if (kotlin.jvm.internal.Intrinsics.areEqual(fieldInfo != null ? fieldInfo.getId() : null, fieldName)) {
                return optionItem.getValue();
            }
        }
    }

    /**
     * An address form state becomes the form's one page, under its title and subtitle; other
     * states leave the form as it is.
     */
    @Override
    public final void setState(BaseViewState state) {
        if (state instanceof ConfirmAddressForm) {
            ConfirmAddressForm form = (ConfirmAddressForm) state;
            String title = form.title != null ? form.title.toString() : null;
            String subtitle = form.subtitle != null ? form.subtitle.toString() : null;
            this.viewModel.getFormEventFlow().setValue(new FormState(0, Collections.singletonList(new FormInput(0, title, subtitle, form.formItems)), null, new FormErrors()));
        }
    }
}
