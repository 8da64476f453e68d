/*
 * Binds an informational banner row to a CompromisedContinuation model. The base class's bind
 * calls bindView, which casts both arguments and calls bindBanner to set the banner's text, action
 * text and click listener. A click forwards the model's action to the FormCallback when one is
 * present. The base class's bindField then treats this model as value-less and only applies the
 * common settings.
 */
package com.ixrevan.sns.core.presentation.form.viewadapter;

import android.view.View;

import com.ixrevan.sns.core.presentation.form.FormActionListener;
import com.ixrevan.sns.core.presentation.form.FormCallback;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView;
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataInfoBannerView;
import com.ixrevan.sns.internal.core.presentation.form.model.CompromisedContinuation;
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel;

public final class InfoBannerViewAdapter extends FormFieldViewAdapter {
    public final FormCallback listener;

    public InfoBannerViewAdapter(SNSApplicantDataInfoBannerView bannerView, FormCallback formCallback, FormActionListener formActionListener) {
        super(bannerView, formCallback, formActionListener);
        this.listener = formCallback;
    }

    public final void bindBanner(SNSApplicantDataInfoBannerView bannerView, CompromisedContinuation compromisedContinuation) {
        bannerView.setText(compromisedContinuation.text);
        bannerView.setActionText(compromisedContinuation.actionText);
        // The listener captures the model of this bind, so a click always reports the latest
        // banner's action.
        bannerView.setOnClickListener(clicked -> onBannerClicked(this, compromisedContinuation, clicked));
    }

    /**
     * The clicked view is ignored; only the model's action is forwarded.
     */
    public static final void onBannerClicked(InfoBannerViewAdapter infoBannerViewAdapter, CompromisedContinuation compromisedContinuation, View clicked) {
        FormCallback formCallback = infoBannerViewAdapter.listener;
        if (formCallback != null) {
            formCallback.onInfoBannerAction(compromisedContinuation.action);
        }
    }

    @Override
    public final void bindView(SNSApplicantDataBaseFieldView fieldView, FormFieldModel model, int position) {
        // Throws ClassCastException if this holder is bound with another view or model type.
        bindBanner((SNSApplicantDataInfoBannerView) fieldView, (CompromisedContinuation) model);
    }
}
