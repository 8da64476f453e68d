/*
 * Adapts the exit-survey view model to form lookups, answering each field from the view model's
 * current set of selected options.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import java.util.List;

import com.ixrevan.sns.internal.core.presentation.form.FormLookup;

public final class SelectedOptionsFormField implements FormLookup {

    public final ExitSurveyViewModel viewModel;

    public SelectedOptionsFormField(ExitSurveyViewModel exitSurveyViewModel) {
        this.viewModel = exitSurveyViewModel;
    }

    @Override
    public final List getList(String itemId, String fieldName) {
        return null;
    }

    // A field reads "true" when its option is among the selected ones.
    @Override
    public final String getValue(String itemId, String fieldName) {
        // itemId is ignored. With selections {a, b}, field "b" yields "true" and field "c" yields
        // "false".
        return String.valueOf(this.viewModel.getSelectedOptions().contains(fieldName));
    }
}
