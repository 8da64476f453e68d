/*
 * Shows a single-choice selection field and reports changes. `bind` turns the model's options into
 * `SelectionItem`s, filling a missing value or label with the option's zero-based index, and
 * passes them to the view. It then sets a callback that reports the view's current selected value.
 * `bindView` casts the generic view and model to the selection types and calls `bind`.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * A [FormFieldViewAdapter] implementation for [com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView].
 *
 * @param view The [com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataSelectionFieldView] instance.
 * @param callback The [FormCallback] instance to pass value changes.
 */
public final class SelectionFieldAdapter extends FormFieldViewAdapter {

    /**
     * Used by the selected callback. When it is null, selections are not sent anywhere.
     */
    public final FormCallback callback;

    public SelectionFieldAdapter(
            SNSApplicantDataSelectionFieldView view,
            FormCallback callback,
            FormActionListener actionListener
    ) {
        super(view, callback, actionListener);
        this.callback = callback;
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView view, FormFieldModel model, int position) {
        // These casts throw `ClassCastException` for views or models of other field types.
        // `position` is unused.
        this.bind((SNSApplicantDataSelectionFieldView) view, (SelectionFieldModel) model);
    }

    public final void bind(final SNSApplicantDataSelectionFieldView view, final SelectionFieldModel model) {
        final Iterable<ApplicantOptionResponse> applicantItems = model.fieldModel.items;
        final List<SelectionItem> selectionItems;
        if (applicantItems != null) {
            // The starting capacity is the collection's size, or 10 when `items` is not a
            // `Collection`.
            selectionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(applicantItems, 10));
            int i = 0;
            for (ApplicantOptionResponse applicantItem : applicantItems) {
                i++;
                String itemValue = applicantItem.value;
                if (itemValue == null) {
                    // `i - 1` is the zero-based position, so an unnamed fourth option gets the
                    // value "3".
                    itemValue = String.valueOf(i - 1);
                }
                String label = applicantItem.label;
                if (label == null) {
                    label = String.valueOf(i - 1);
                }
                selectionItems.add(new SelectionItem(itemValue, label, (applicantItem.selected)));
            }
        } else {
            // With null options the view is given an empty list rather than null.
            selectionItems = CollectionsKt.emptyList();
        }
        view.setItems(selectionItems);
        // The `selectionItem` argument is ignored. The value sent is read from the view through
        // `FormValueHelper`. This adapter reports every change, including an empty value, with no
        // visibility check.
        view.setOnSelectedCallback((selectionItem) -> {
            if (callback != null) {
                callback.onSelectionChanged(model, FormValueHelper.getSelectedValue(view, model));
            }
            return Unit.INSTANCE;
        });
    }

}
