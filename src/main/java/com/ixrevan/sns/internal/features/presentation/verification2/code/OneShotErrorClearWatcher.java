/*
 * Clears the code-confirmation view model's message as soon as the user changes the pin text, then
 * detaches itself, so only the first edit after it is attached clears the message.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrevan.sns.core.widget.pincode.SNSPinView;

public final class OneShotErrorClearWatcher implements TextWatcher {

    public final SNSPinView pinView;
    public final OtpInputFragment fragment;

    public OneShotErrorClearWatcher(SNSPinView sNSPinView, OtpInputFragment otpInputFragment) {
        this.pinView = sNSPinView;
        this.fragment = otpInputFragment;
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Removing the listener here keeps later keystrokes from resetting messageState; PinViewSetup
     * attaches a new watcher each time it resets the view.
     */
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ((CodeConfirmationViewModel) this.fragment.getViewModel()).messageState.setValue(null);
        this.pinView.removeTextChangedListener(this);
    }

    public final void afterTextChanged(Editable editable) {
    }
}
