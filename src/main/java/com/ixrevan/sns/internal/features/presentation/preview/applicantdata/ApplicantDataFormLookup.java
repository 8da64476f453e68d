/*
 * A FormLookup backed by the view model's field values. getValue ignores the section and casts the
 * entry under key to String, and getList always returns null.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.internal.core.presentation.form.FormLookup;

import java.util.List;

public final class ApplicantDataFormLookup implements FormLookup {
    public final ApplicantDataViewModel viewModel;

    public ApplicantDataFormLookup(ApplicantDataViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final String getValue(String section, String key) {
        // A stored value that is not a String throws ClassCastException.
        return (String) viewModel.getFieldValues().get(key);
    }

    @Override
    public final List getList(String section, String key) {
        return null;
    }
}
