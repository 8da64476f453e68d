/*
 * Watches the eKYC PIN input. When the typed code reaches the length the current response allows,
 * it cancels any pending resend job and launches a code submit in the view model. It acts only
 * while the view model's current state is an EkycResendResult with a response and rules. After
 * every change, whether or not a submit started, it clears inputView's text and the PIN view's
 * error.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import kotlinx.coroutines.Job;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.ixrevan.sns.core.presentation.base.ScreenState;
import com.ixrevan.sns.core.widget.pincode.SNSPinView;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldRules;


public final class PinTextWatcher implements TextWatcher {
    public final EkycFragment fragment;

    public PinTextWatcher(EkycFragment ekycFragment) {
        this.fragment = ekycFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        EkycPreviewViewModel ekycPreviewViewModel = (EkycPreviewViewModel) this.fragment.getViewModel();
        if (charSequence == null) {
            // A null text submits nothing; only the clearing below runs.
            ekycPreviewViewModel.getClass();
        } else {
            ScreenState screenStateCurrentState = ekycPreviewViewModel.currentState();
            // Any other screen state skips submission.
            EkycResendResult ekycResendResult = screenStateCurrentState instanceof EkycResendResult ? (EkycResendResult) screenStateCurrentState : null;
            if (ekycResendResult != null) {
                EkycResponse ekycResponse = ekycResendResult.response;
                if (ekycResponse != null) {
                    FieldRules fieldRules = ekycResponse.rules;
                    if (fieldRules != null) {
                        int length = charSequence.length();
                        Integer maxLength = fieldRules.maxLength;
                        // The code is submitted once it reaches the expected length
                        if (maxLength != null && length == maxLength.intValue()) {
                            // The resend job is cancelled first, so it cannot run alongside the
                            // code submit.
                            Job coroutineJob = ekycPreviewViewModel.resendJob;
                            if (coroutineJob != null) {
                                coroutineJob.cancel(null);
                            }
                            EkycResponse ekycResponse2 = ekycResendResult.response;
                            // The watcher's CharSequence is passed on as the code.
                            ekycPreviewViewModel.launch(new CodeSubmitAction(ekycPreviewViewModel, ekycResponse2, charSequence));
                        }
                    }
                }
            }
        }
        // Runs for every change, so any earlier error text and pin error are cleared as soon as
        // the user types.
        TextView inputView = this.fragment.getInputView();
        if (inputView != null) {
            inputView.setText((CharSequence) null);
        }
        SNSPinView pinView = this.fragment.getPinView();
        if (pinView != null) {
            pinView.setError(false);
        }
    }
}
