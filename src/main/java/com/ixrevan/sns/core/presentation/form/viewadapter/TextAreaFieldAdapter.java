/*
 * Wires a multi-line text view to the form. On each text change it may first report that the field
 * is filled, then always reports the new value, which FormValueHelper reads back from the view.
 * bindView casts its arguments and calls bindTextArea.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.text.Editable;
import android.widget.EditText;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataTextAreaFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextAreaFieldModel;

import kotlin.Unit;

public final class TextAreaFieldAdapter extends FormFieldViewAdapter {
    public final FormCallback listener;

    public TextAreaFieldAdapter(SNSApplicantDataTextAreaFieldView sNSApplicantDataTextAreaFieldView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataTextAreaFieldView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindTextArea(final SNSApplicantDataTextAreaFieldView sNSApplicantDataTextAreaFieldView, final TextAreaFieldModel textAreaFieldModel) {
        sNSApplicantDataTextAreaFieldView.setTextChangedCallback(str -> {
            FormCallback formCallback;
            FormCallback formCallback2;
            Editable editable;
            // Whether the field is filled is judged from the EditText contents, not the callback
            // string. A missing EditText counts as empty, so no filled event is sent.
            EditText editText = sNSApplicantDataTextAreaFieldView.getEditText();
            if (editText != null) {
                editable = editText.getText();
            } else {
                editable = null;
            }
            // onFieldFilled comes before onFieldChanged here. onFieldChanged fires on every
            // change, even when the text has just been cleared.
            if (editable != null && editable.length() != 0) {
                formCallback = this.listener;
                if (formCallback != null) {
                    formCallback.onFieldFilled(textAreaFieldModel);
                }
            }
            formCallback2 = this.listener;
            if (formCallback2 != null) {
                formCallback2.onFieldChanged(textAreaFieldModel, FormValueHelper.resolveValue(sNSApplicantDataTextAreaFieldView, textAreaFieldModel));
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        bindTextArea((SNSApplicantDataTextAreaFieldView) sNSApplicantDataBaseFieldView, (TextAreaFieldModel) formFieldModel);
    }
}
