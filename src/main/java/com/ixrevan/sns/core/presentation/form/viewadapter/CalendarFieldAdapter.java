/*
 * Binds a date field. When the model asks for past dates only, it limits the picker to dates
 * before now. It then sends each text change to the FormCallback with a value that FormValueHelper
 * reads back from the view. bindView casts its arguments and calls bindCalendar.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.google.android.material.datepicker.CalendarConstraints;
import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataCalendarFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.CalendarFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;

import java.util.Calendar;

import kotlin.Unit;

public final class CalendarFieldAdapter extends FormFieldViewAdapter {
    public final FormCallback listener;

    public CalendarFieldAdapter(SNSApplicantDataCalendarFieldView sNSApplicantDataCalendarFieldView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataCalendarFieldView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindCalendar(final SNSApplicantDataCalendarFieldView sNSApplicantDataCalendarFieldView, final CalendarFieldModel calendarFieldModel) {
        // When pastOnly is false no constraints are set here, so the view keeps whatever
        // constraints it already has.
        if (calendarFieldModel.pastOnly) {
            // Limit the picker relative to the current moment
            Calendar calendar = Calendar.getInstance();
            // DateValidatorPointBackward.before allows dates before the given millisecond point.
            // That point is taken once when the field is bound, not at each pick.
            sNSApplicantDataCalendarFieldView.setConstraints(new CalendarConstraints.Builder()
                    .setValidator(com.google.android.material.datepicker.DateValidatorPointBackward.before(calendar.getTime().getTime())).build());
        }
        // The string passed in is ignored in favour of the value derived from the view; nothing is
        // sent when the callback is null.
        sNSApplicantDataCalendarFieldView.setTextChangedCallback(str -> {
            FormCallback formCallback;
            formCallback = this.listener;
            if (formCallback != null) {
                formCallback.onFieldChanged(calendarFieldModel, FormValueHelper.resolveValue(sNSApplicantDataCalendarFieldView, calendarFieldModel));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        bindCalendar((SNSApplicantDataCalendarFieldView) sNSApplicantDataBaseFieldView, (CalendarFieldModel) formFieldModel);
    }
}
