/*
 * Shows a radio-group form field and reports the chosen option. `bind` builds `SelectionItem`s
 * from the model's options, with index fallbacks for missing values and labels, and gives them to
 * the view. The selection listener sends the view's selected id to the callback. It skips the
 * report when the field is visible and the selected value is empty. `bindView` casts the generic
 * view and model and calls `bind`.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.RadioGroupFieldModel;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A [FormFieldViewAdapter] implementation for [com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView].
 *
 * @param view The [com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataRadioGroupView] instance.
 * @param callback The [FormCallback] instance to pass value changes.
 */
public final class RadioGroupFieldAdapter extends FormFieldViewAdapter {

    /**
     * Used by the selection listener. When it is null, changes are not reported.
     */
    public final FormCallback callback;

    public RadioGroupFieldAdapter(
            SNSApplicantDataRadioGroupView view,
            FormCallback callback,
            FormActionListener actionListener
    ) {
        super(view, callback, actionListener);
        this.callback = callback;
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView view, FormFieldModel model, int position) {
        // A view or model of another field type makes these casts throw `ClassCastException`.
        // `position` is ignored.
        this.bind((SNSApplicantDataRadioGroupView) view, (RadioGroupFieldModel) model);
    }

    public final void bind(SNSApplicantDataRadioGroupView view, RadioGroupFieldModel model) {
        final Iterable<ApplicantOptionResponse> applicantItems = model.fieldModel.items;
        final List<SelectionItem> selectionItems;
        if (applicantItems != null) {
            // The real size is used when `items` is a `Collection`, otherwise 10, as the list's
            // starting capacity.
            selectionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(applicantItems, 10));
            int i = 0;
            for (ApplicantOptionResponse applicantItem : applicantItems) {
                // Counting up first makes `i - 1` the zero-based index used by both fallbacks
                // below. For example, the first option with a null value gets "0".
                i++;
                String itemValue = applicantItem.value;
                if (itemValue == null) {
                    itemValue = String.valueOf(i - 1);
                }
                String itemLabel = applicantItem.label;
                if (itemLabel == null) {
                    itemLabel = String.valueOf(i - 1);
                }
                selectionItems.add(new SelectionItem(itemValue, itemLabel, (applicantItem.selected)));
            }
        } else {
            // When there are no options, the view gets an empty, non-null list.
            selectionItems = CollectionsKt.emptyList();
        }
        view.setItems(selectionItems);
        view.setOnSelectionChanged((selectedId) -> {
            if (model == null) {
                throw new NoWhenBranchMatchedException();
            }
            // The value is read again from the view each time, so it reflects the current
            // selection and not the items built above.
            String selectedValue = FormValueHelper.getSelectedValue(view, model);
            boolean isEmpty = selectedValue == null || selectedValue.length() == 0;
            // `visible` is compared against `Boolean.TRUE`, so a null `visible` counts as not
            // visible.
            final boolean visible = Intrinsics.areEqual(model.fieldModel.visible, Boolean.TRUE);

            // An empty value of a visible field is not reported
            if (!visible || !isEmpty) {
                if (this.callback != null) {
                    // The callback gets the `selectedId` passed in by the view, not the
                    // `selectedValue` computed above.
                    this.callback.onSelectionChanged(model, selectedId);
                }
            }
            // `Unit` is returned because the view takes a Kotlin function.
            return Unit.INSTANCE;
        });
    }
}
