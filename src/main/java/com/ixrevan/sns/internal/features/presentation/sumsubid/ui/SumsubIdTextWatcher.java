/*
 * Reports each edit of the email field. After every text change it reads the field's current text
 * and passes it to the state's onEmailChanged function. Whatever that function returns is handed
 * to the holder's eventHandler.
 */
package com.ixrevan.sns.internal.features.presentation.sumsubid.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixrevan.sns.core.widget.SNSTextInputEditText;
import com.ixrevan.sns.databinding.SnsSumsubidStateEmailBinding;
import com.ixrevan.sns.internal.features.presentation.sumsubid.SidenessResolver;
import com.ixrevan.sns.internal.features.presentation.sumsubid.InputState;

import kotlin.jvm.functions.Function1;

public final class SumsubIdTextWatcher implements TextWatcher {
    public final SumsubIdBinder holder;
    public final InputState viewModel;
    public final SnsSumsubidStateEmailBinding binding;


    public SumsubIdTextWatcher(InputState viewModel, SumsubIdBinder holder, SnsSumsubidStateEmailBinding binding) {
        this.holder = holder;
        this.viewModel = viewModel;
        this.binding = binding;
    }

    /**
     * Only afterTextChanged reacts; the other two callbacks are required by TextWatcher and do
     * nothing.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        SidenessResolver eventHandler = this.holder.eventHandler;
        Function1 emailCallback = viewModel.onEmailChanged;
        SNSTextInputEditText emailIdValue = this.binding.input;
        // The text is read from the binding's input field rather than from the Editable argument.
        Editable emailId = emailIdValue.getText();
        String email = emailId != null ? emailId.toString() : null;

        if (email != null) {
            eventHandler.invoke(emailCallback.invoke(email));
        } else {
            // A null text is sent as the empty string, so onEmailChanged always receives a
            // non-null value.
            eventHandler.invoke(emailCallback.invoke(""));
        }

    }


}
