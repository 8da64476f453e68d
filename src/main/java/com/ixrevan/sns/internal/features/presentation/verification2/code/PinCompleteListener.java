/*
 * Runs when the pin view reports a full code. It reads the host's latest attempt, and if that
 * attempt is a code request with a non-blank identifier, it shows progress and launches
 * ConfirmCodeCoroutine with the request's verification id and the entered code. The keyboard is
 * hidden in every case, whether or not anything was submitted.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import androidx.lifecycle.ViewModelKt;

import com.ixrevan.sns.core.widget.pincode.SNSPinView;
import com.ixrevan.sns.databinding.VerificationViewBinding;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested;
import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState;
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PinCompleteListener implements SNSPinView.OnTextCompleteListener {

    public final OtpInputFragment fragment;
    public final VerificationViewBinding binding;

    public PinCompleteListener(OtpInputFragment otpInputFragment, VerificationViewBinding verificationViewBinding) {
        this.fragment = otpInputFragment;
        this.binding = verificationViewBinding;
    }

    @Override
    public final boolean onTextComplete(String str) {
        CodeConfirmationViewModel codeConfirmationViewModel = (CodeConfirmationViewModel) this.fragment.getViewModel();
        String str2 = null;
        HostState hostState = (HostState) ((VerificationHostViewModel) codeConfirmationViewModel.host).attemptStore.latestAttemptDelegate.getValue();
        // Any other host state, or a blank identifier, leaves str2 null, so nothing is submitted.
        // The code is checked against the request the host got the code with.
        if ((hostState instanceof CodeRequested) && !StringsKt.isBlank(((CodeRequested) hostState).getIdentifier())) {
            str2 = ((CodeRequested) hostState).getVerificationId();
        }
        if (str2 != null) {
            // Progress is turned on before the launch, on the calling thread, so the spinner is
            // already showing before the IO work can start or finish.
            codeConfirmationViewModel.showProgress(true);
            // The coroutine runs on the IO dispatcher inside the view model's scope, so it is
            // cancelled with the view model, not with the fragment or its view.
            BuildersKt.launch(ViewModelKt.getViewModelScope(codeConfirmationViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConfirmCodeCoroutine(codeConfirmationViewModel, null, codeConfirmationViewModel, str2, str));
        }
        // Returns true whether or not a code was submitted.
        ConfigurationUtils.hideKeyboard(this.binding.snsPinCode);
        return true;
    }
}
