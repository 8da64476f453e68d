/*
 * FormLookup backed by the eKYC view model's field map. Lookups read fields() on every call, so
 * they see current values.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import com.ixrevan.sns.internal.core.presentation.form.FormLookup;

import java.util.List;

public final class FormValueProvider implements FormLookup {
    public final EkycPreviewViewModel viewModel;

    public FormValueProvider(EkycPreviewViewModel ekycPreviewViewModel) {
        this.viewModel = ekycPreviewViewModel;
    }

    @Override
    public String getValue(String str, String str2) {
        // The first argument is ignored. The value comes from fields() under the second argument,
        // cast to String.
        return (String) this.viewModel.fields().get(str2);
    }

    @Override
    public List getList(String str, String str2) {
        // List lookups always yield null for every key.
        return null;
    }
}
