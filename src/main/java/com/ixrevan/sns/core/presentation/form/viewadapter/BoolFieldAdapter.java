/*
 * Connects a boolean field view to the form. Each change of the checked state is sent to the
 * FormCallback with a value read back from the view, and the spec title is shown as parsed HTML.
 * bindView casts its arguments and calls bindBool.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.presentation.form.FormValueHelper;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBoolFieldView;
import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.presentation.form.model.BoolFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;

import kotlin.Unit;

public final class BoolFieldAdapter extends FormFieldViewAdapter {
    public final FormCallback listener;

    public BoolFieldAdapter(SNSApplicantDataBoolFieldView sNSApplicantDataBoolFieldView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataBoolFieldView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindBool(final SNSApplicantDataBoolFieldView sNSApplicantDataBoolFieldView, final BoolFieldModel boolFieldModel) {
        // The checked flag passed in is ignored; FormValueHelper.resolveValue derives the value
        // from the view and model instead. With a null callback the change is dropped.
        sNSApplicantDataBoolFieldView.setOnCheckedChanged(checked -> {
            FormCallback formCallback;
            formCallback = this.listener;
            if (formCallback != null) {
                formCallback.onFieldChanged(boolFieldModel, FormValueHelper.resolveValue(sNSApplicantDataBoolFieldView, boolFieldModel));
            }
            return Unit.INSTANCE;
        });
        String title = boolFieldModel.spec.title;
        // A null title clears the text; otherwise the HTML is parsed with the context of the bound
        // item view.
        sNSApplicantDataBoolFieldView.setText(title != null ? HtmlTextUtils.parseHtml(title, this.itemView.getContext()) : null);
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        bindBool((SNSApplicantDataBoolFieldView) sNSApplicantDataBaseFieldView, (BoolFieldModel) formFieldModel);
    }
}
