/*
 * Wires a single-line text view to the form. On each text change it reports the value read back
 * from the view, and for non-empty text it also reports the field as filled. It shows or hides the
 * input layout to match the model's hidden flag. When the model has masks, they go to the edit
 * text in place of the superclass mask handling. bindView casts the model and calls bindField.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;
import android.widget.EditText;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView;
import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel;

import java.util.List;

import kotlin.Unit;

public final class TextFieldAdapter extends FormFieldViewAdapter {
    public final FormCallback listener;

    public TextFieldAdapter(SNSApplicantDataFieldView sNSApplicantDataFieldView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataFieldView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindField(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, final TextFieldModel textFieldModel) {
        // Here onFieldChanged fires before onFieldFilled, the reverse of the text area order. The
        // value is read back from the view, and "filled" is decided from the callback string.
        sNSApplicantDataBaseFieldView.setTextChangedCallback(str -> {
            FormCallback formCallback;
            FormCallback formCallback2;
            formCallback = this.listener;
            if (formCallback != null) {
                formCallback.onFieldChanged(textFieldModel, FormValueHelper.resolveValue(sNSApplicantDataBaseFieldView, textFieldModel));
            }
            // A null or empty string skips the filled event, but the change event above has
            // already fired.
            if (str != null && str.length() != 0) {
                formCallback2 = this.listener;
                if (formCallback2 != null) {
                    formCallback2.onFieldFilled(textFieldModel);
                }
            }
            return Unit.INSTANCE;
        });
        View inputLayout = sNSApplicantDataBaseFieldView.getInputLayout();
        if (inputLayout != null) {
            // 8 and 0 are View.GONE and View.VISIBLE. Visibility is set on every bind in both
            // directions; a view with no input layout is left as it is.
            inputLayout.setVisibility(textFieldModel.hidden ? 8 : 0);
        }
    }

    /**
     * With a non-empty mask list, the masks are set only when the edit text is an
     * SNSTextInputEditText; otherwise nothing is applied and the superclass is not called. A null
     * or empty list falls back to the superclass.
     */
    @Override
    public final void applyInputMask(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel) {
        TextFieldModel textFieldModel = (TextFieldModel) formFieldModel;
        List<String> masks = textFieldModel.masks;
        if (masks != null && !masks.isEmpty()) {
            EditText editText = sNSApplicantDataBaseFieldView.getEditText();
            SNSTextInputEditText sNSTextInputEditText = null;
            if (editText instanceof SNSTextInputEditText) {
                sNSTextInputEditText = (SNSTextInputEditText) editText;
            }
            if (sNSTextInputEditText != null) {
                sNSTextInputEditText.setMasksString(masks);
                return;
            }
            return;
        }
        super.applyInputMask(sNSApplicantDataBaseFieldView, textFieldModel);
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        // Throws ClassCastException if the model is not a TextFieldModel.
        bindField(sNSApplicantDataBaseFieldView, (TextFieldModel) formFieldModel);
    }
}
