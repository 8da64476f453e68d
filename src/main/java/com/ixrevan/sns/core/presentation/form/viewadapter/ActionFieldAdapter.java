/*
 * Binds an action row. It copies the model's text and icon onto the action view, picks a tint from
 * the action type, and sends clicks to the FormCallback with the model's action. bindView is the
 * entry point: it casts the generic view and model and calls bindAction.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataActionView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.internal.core.presentation.form.model.ActionFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem;

import kotlin.NoWhenBranchMatchedException;

public final class ActionFieldAdapter extends FormFieldViewAdapter {
    /**
     * Also passed to the superclass; the click lambda reads this copy. When it is null, clicks do
     * nothing.
     */
    public final FormCallback listener;

    public ActionFieldAdapter(SNSApplicantDataActionView sNSApplicantDataActionView, FormCallback formCallback, FormActionListener formActionListener) {
        super(sNSApplicantDataActionView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindAction(final SNSApplicantDataActionView sNSApplicantDataActionView, final ActionFieldModel actionFieldModel) {
        SNSApplicantDataActionView.Color color;
        sNSApplicantDataActionView.setText(actionFieldModel.text);
        sNSApplicantDataActionView.setIcon(actionFieldModel.icon);
        FormItem.Action.Type type = actionFieldModel.type;
        // NORMAL maps to a neutral tint and DANGEROUS to a critical one; any other type throws
        // before the click listener is set.
        switch (type) {
            case NORMAL:
                color = SNSApplicantDataActionView.Color.NEUTRAL;
                break;
            case DANGEROUS:
                color = SNSApplicantDataActionView.Color.CRITICAL;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        sNSApplicantDataActionView.setTintColor(color);
        sNSApplicantDataActionView.setOnClickListener(view -> {
            FormCallback formCallback;
            formCallback = this.listener;
            if (formCallback != null) {
                formCallback.onActionClick(actionFieldModel.action);
            }
        });
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView sNSApplicantDataBaseFieldView, FormFieldModel formFieldModel, int i) {
        // Throws ClassCastException if the view or model is not the action kind.
        bindAction((SNSApplicantDataActionView) sNSApplicantDataBaseFieldView, (ActionFieldModel) formFieldModel);
    }
}
