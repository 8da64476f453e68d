/*
 * Turns a form data source into the model a form shows. A selection source becomes a
 * SelectionFieldModel whose options are copied as value and label pairs, and a single-value source
 * becomes a read-only DescriptionItem. Both models are built with the tag "appdata". Any other
 * FormSource subtype throws.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.DescriptionItem;
import com.ixrevan.sns.internal.features.data.model.common.FormSource;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.data.model.common.SelectionSource;
import com.ixrevan.sns.internal.features.data.model.common.SingleValueSource;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec;

import java.util.ArrayList;

public abstract class FormModelMapper {
    public static final FormFieldModel toFormModel(FormSource formSource, String title) {
        FormFieldModel item;
        if (formSource instanceof SelectionSource selectionSource) {
            Iterable sourceOptions = selectionSource.options;
            // The list capacity is the option count when the options form a Collection, and 10
            // otherwise.
            ArrayList options = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sourceOptions, 10));
            for (SelectionItem option : (Iterable<SelectionItem>) sourceOptions) {
                options.add(new ApplicantOptionResponse(option.value, option.label));
            }
            // The caller's title fills the first slot and the source's own title the second. The
            // unused slots are null and the options go last.
            FieldSpec fieldResponse = new FieldSpec(
                    title,
                    selectionSource.title,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    options
            );
            // The option at selectedIndex is the value the form's view model holds for the field.
            item = new SelectionFieldModel(fieldResponse, "appdata");
        } else if (formSource instanceof SingleValueSource) {
            // The value is turned into text with toString, so it must not be null.
            item = new DescriptionItem(new FieldSpec(null, ((SingleValueSource) formSource).value.toString()),
                    "appdata");
        } else {
            // This is thrown for any other FormSource subtype, so adding a new subtype needs a new
            // branch here.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        return item;
    }
}
