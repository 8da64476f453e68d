/*
 * Binds a date-time form item to its date-time field view and reports each edit back to the form.
 * FormAdapter creates this holder for view type 9. bindView casts the generic view and model to
 * the date-time types and hands them to bindDateTime, which installs a text-change callback on the
 * view. Each change then goes through onDateTimeChanged, which reads the value back through
 * FormValueHelper and passes it with the item to the stored callback.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataDateTimeFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.DateTimeItem;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;

import kotlin.Unit;

public final class DateTimeViewHolder extends FormFieldViewAdapter {
    /**
     * Kept here as well as handed to the superclass, so the static change handler can reach it
     * through the holder; when it is null, edits are not reported.
     */
    public final FormCallback callback;

    public DateTimeViewHolder(
            SNSApplicantDataDateTimeFieldView snsApplicantDataDateTimeFieldView,
            FormCallback formCallback,
            FormActionListener formActionListener) {
        super(snsApplicantDataDateTimeFieldView, formCallback, formActionListener);
        this.callback = formCallback;
    }

    @Override
    public void bindView(SNSApplicantDataBaseFieldView view, FormFieldModel formItem, int itemCount) {
        // The casts depend on FormAdapter pairing view type 9 with a date-time widget and a
        // DateTimeItem; any other pairing throws ClassCastException.
        bindDateTime((SNSApplicantDataDateTimeFieldView) view, (DateTimeItem) formItem);
    }

    public void bindDateTime(
            SNSApplicantDataDateTimeFieldView view,
            DateTimeItem item) {
        // The lambda captures this item and view, so rebinding a recycled holder replaces the
        // callback and later edits report against the newly bound item.
        view.setTextChangedCallback(e -> onDateTimeChanged(DateTimeViewHolder.this, item, view, e));
    }

    public static final Unit onDateTimeChanged(DateTimeViewHolder dateTimeViewHolder, DateTimeItem dateTimeItem, SNSApplicantDataDateTimeFieldView dateTimeFieldView, String newDateTime) {
        FormCallback callback = dateTimeViewHolder.callback;
        if (callback != null) {
            // The value is read back from the view together with the item, not taken from the
            // string the callback receives.
            callback.onValueChanged(dateTimeItem, FormValueHelper.getValue(dateTimeFieldView, dateTimeItem));
        }
        return Unit.INSTANCE;
    }
}
