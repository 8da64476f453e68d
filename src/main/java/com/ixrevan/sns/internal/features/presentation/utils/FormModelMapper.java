package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel;
import com.ixrevan.sns.internal.features.data.model.common.FormSource;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.data.model.common.SelectionSource;
import com.ixrevan.sns.internal.features.data.model.common.SingleValueSource;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldResponse;

import java.util.ArrayList;

public abstract class FormModelMapper {
    /**
     * Only selection and single-value sources are supported; any other FormSource subtype throws.
     * Both results are tagged "appdata".
     */
    public static final FormFieldModel toFormModel(FormSource formSource, String title) {
        FormFieldModel item;
        if (formSource instanceof SelectionSource selectionSource) {
            Iterable sourceOptions = selectionSource.options;
            // Options keep the source order, so selectedIndex points at the same entry here as in
            // the source list.
            ArrayList options = new ArrayList<>(o9.q_2.w(sourceOptions, 10));
            for (SelectionItem option : (Iterable<SelectionItem>) sourceOptions) {
                options.add(new ApplicantOptionResponse(option.value, option.label));
            }
            FieldResponse fieldResponse = new FieldResponse(
                    title,
                    selectionSource.title,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    options,
                    764
            );
            ApplicantOptionResponse selected = (ApplicantOptionResponse) kotlin.collections.CollectionsKt.getOrNull(options,
                    selectionSource.selectedIndex);
            // When no option is found at selectedIndex, selected is null and the field starts
            // without a value.
            item = new SelectionFieldModel(fieldResponse,
                    "appdata",
                    selected != null ? selected.value : null,
                    false, null, 56);
        } else if (formSource instanceof SingleValueSource) {
            // value must not be null, since toString is called on it directly.
            item = new TextFieldModel(((SingleValueSource) formSource).value.toString(),
                    "appdata");
        } else {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return item;
    }
}
