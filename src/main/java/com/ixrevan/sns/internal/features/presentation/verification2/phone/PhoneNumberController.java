/*
 * Holds the phone number typed on the screen and turns it, together with applicant data, into the
 * PhoneState the screen renders. updateInput stores the field's number in inputState with a "+"
 * prefix, or null when it is blank. updateState then picks the number to show, either the locked
 * one from the resolver or the user's current input, and publishes a new state.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import androidx.lifecycle.SavedStateHandle;

import com.ixrevan.sns.core.presentation.base.BaseController;
import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.domain.CountryResultData;
import com.ixrevan.sns.internal.features.domain.PhoneNumber;
import com.ixrevan.sns.internal.features.domain.PhoneNumberResolver;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PhoneNumberController extends BaseController {
    public final String name;
    public final PhoneNumberResolver phoneNumberResolver;

    /**
     * Starts as null, meaning no number has been entered yet; the view model also derives several
     * flows from it.
     */
    public final MutableStateFlow<PhoneInput> inputState;

    public PhoneNumberController(BaseViewModel2 viewModel, SavedStateHandle savedStateHandle, DocumentType docType, String logPrefix, PhoneNumberResolver phoneNumberResolver) {
        super(viewModel, savedStateHandle, logPrefix, docType);
        this.phoneNumberResolver = phoneNumberResolver;

        this.inputState = StateFlowKt.MutableStateFlow(null);
        this.name = "PhoneNumber";
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Example: "123" with isValid true is stored as PhoneInput("+123", true), while null, "" or "
     * " store null.
     */
    public final void updateInput(String phone, boolean isValid) {
        MutableStateFlow<PhoneInput> flow = this.inputState;
        PhoneInput input = null;
        String prefixedPhone;
        if (phone == null || StringsKt.isBlank(phone)) {
            prefixedPhone = null;
        } else {
            prefixedPhone = "+" + phone;
        }

        if (prefixedPhone != null) {
            input = new PhoneInput(prefixedPhone, isValid);
        }

        flow.setValue(input);
    }

    /**
     * When the resolver marks the number locked, its phone wins and input is disabled. Otherwise
     * the typed number is preferred, and the resolver's phone is only the fallback when nothing
     * was typed.
     */
    public final void updateState(Applicant applicant, CountryResultData countryResultData, CharSequence error) {
        PhoneNumber phoneNumber = PhoneNumberResolver.resolvePhoneNumber(applicant, countryResultData);
        String phone;
        if (phoneNumber.isLocked) {
            phone = phoneNumber.phone;
        } else {
            PhoneInput input = this.inputState.getValue();
            String currentPhone;
            if (input != null) {
                currentPhone = input.phone;
            } else {
                currentPhone = phoneNumber.phone;
            }

            if (currentPhone != null) {
                // The "+" added by updateInput is stripped for display, so a stored "+123" shows
                // as "123"; a number without the prefix passes through unchanged.
                phone = StringsKt.removePrefix(currentPhone, (CharSequence) "+");
            } else {
                phone = null;
            }
        }

        boolean isLocked = phoneNumber.isLocked;
        boolean flag;
        // Validity comes only from the typed input, so with nothing typed the state is never
        // valid, even for a locked number.
        PhoneInput value = this.inputState.getValue();
        if (value != null) {
            flag = value.isValid;
        } else {
            flag = false;
        }

        PhoneState phoneState = new PhoneState(phone, error, isLocked, countryResultData, flag);
        this.getState().setValue(phoneState);
    }
}
