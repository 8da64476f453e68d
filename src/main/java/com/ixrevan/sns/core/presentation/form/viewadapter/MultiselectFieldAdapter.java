/*
 * Shows a multiselect form field and reports what the user picks. `bind` turns each option in the
 * model into a `SelectionItem` and gives the list to the view. It then sets a listener that reads
 * the selected values back from the view and sends them to the callback, and finally sets the
 * grouped flag. `bindView` is the generic entry point: it casts the view and model to the
 * multiselect types and calls `bind`.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel;
import com.ixrevan.sns.internal.features.data.model.common.SelectionItem;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * A [FormFieldViewAdapter] implementation for [com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView].
 *
 * @param view The [com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataMutilselectFieldView] instance.
 * @param callback The [FormCallback] instance to pass value changes.
 */
public final class MultiselectFieldAdapter extends FormFieldViewAdapter {

    /**
     * The same callback is also passed to the superclass. It is kept here so the selection
     * listener can use it; when it is null, selection changes are not reported.
     */
    public final FormCallback callback;

    public MultiselectFieldAdapter(
            SNSApplicantDataMutilselectFieldView view,
            FormCallback callback,
            FormActionListener actionListener
    ) {
        super(view, callback, actionListener);
        this.callback = callback;
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView view, FormFieldModel model, int position) {
        // The casts throw `ClassCastException` if this adapter gets a view or model of another
        // field type. `position` is not used.
        this.bind((SNSApplicantDataMutilselectFieldView) view, (MultiselectFieldModel) model);
    }

    public final void bind(final SNSApplicantDataMutilselectFieldView view, final MultiselectFieldModel model) {
        final Iterable<ApplicantOptionResponse> applicantItems = model.fieldModel.items;
        final List<SelectionItem> selectionItems;
        if (applicantItems != null) {
            // `collectionSizeOrDefault` gives the real size when `items` is a `Collection` and 10
            // otherwise; it only sets the starting capacity.
            selectionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(applicantItems, 10));
            int i = 0;
            for (ApplicantOptionResponse applicantItem : applicantItems) {
                // `i` goes up before it is used, so `i - 1` is the zero-based index of the current
                // option.
                i++;
                String applicantItemValue = applicantItem.value;
                if (applicantItemValue == null) {
                    // An option with no value falls back to its index, so a null value on the
                    // third option becomes "2".
                    applicantItemValue = String.valueOf(i - 1);
                }
                String applicantItemLabel = applicantItem.label;
                if (applicantItemLabel == null) {
                    // A missing label uses the same index fallback, so the user sees the index in
                    // place of a caption.
                    applicantItemLabel = String.valueOf(i - 1);
                }
                selectionItems.add(new SelectionItem(applicantItemValue, applicantItemLabel, (applicantItem.selected)));
            }
        } else {
            // When there are no options, `setItems` still gets a non-null, empty list.
            selectionItems = CollectionsKt.emptyList();
        }
        view.setItems(selectionItems);
        // The listener does not use `selectionItems`. Each time it fires it asks `FormValueHelper`
        // for the values selected in the view at that moment. It returns `Unit` because the view
        // expects a Kotlin function.
        view.setOnSelectionChanged(() -> {
            if (callback != null) {
                callback.onMultiselectChanged(model, FormValueHelper.getSelectedValues(view, model));
            }
            return Unit.INSTANCE;
        });
        view.setGrouped((model.grouped));
    }

}
