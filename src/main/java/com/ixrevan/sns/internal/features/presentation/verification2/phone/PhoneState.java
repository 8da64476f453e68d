/*
 * Immutable render state for the phone input: the initial text, an error, whether input is locked,
 * the country data used to build the phone kit and whether the number is valid.
 * PhoneNumberController creates it and PhoneInputScreen applies it. Equality and hashing cover all
 * five fields in the same order, so equal states hash alike.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import com.ixrevan.sentry.android.HashUtils;
import com.ixrevan.sns.internal.core.presentation.common.ControllerState;
import com.ixrevan.sns.internal.features.domain.CountryResultData;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneState implements ControllerState {
    /**
     * Shown without the leading "+", and used as the starting text when the phone kit is first
     * built.
     */
    public final CharSequence initialValue;
    public final CharSequence error;
    /**
     * When true, the screen disables the field and hides the soft keyboard.
     */
    public final boolean inputDisabled;
    /**
     * May be null; the phone kit is only created once a non-null value arrives.
     */
    public final CountryResultData countryResultData;
    /**
     * Gates the keyboard done action on the screen.
     */
    public final boolean isValid;

    public PhoneState(String initialValue, CharSequence error, boolean inputDisabled, CountryResultData countryResultData, boolean isValid) {
        this.initialValue = initialValue;
        this.error = error;
        this.inputDisabled = inputDisabled;
        this.countryResultData = countryResultData;
        this.isValid = isValid;
    }

    /**
     * A null initialValue, error or countryResultData each adds 0, so a state whose three object
     * fields are all null gets its hash only from its two flags.
     */
    public int hashCode() {
        int result;
        if (this.initialValue == null) {
            result = 0;
        } else {
            result = this.initialValue.hashCode();
        }

        result *= 31;
        int errorHash;
        if (this.error == null) {
            errorHash = 0;
        } else {
            errorHash = this.error.hashCode();
        }

        result = HashUtils.combine(this.inputDisabled, (result + errorHash) * 31, 31);
        int countryHash = 0;
        if (this.countryResultData != null) {
            countryHash = this.countryResultData.hashCode();
        }

        return (result + countryHash) * 31 + Boolean.hashCode(this.isValid);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhoneState)) {
            return false;
        } else {
            PhoneState state = (PhoneState)other;
            if (!Intrinsics.areEqual(this.initialValue, state.initialValue)) {
                return false;
            } else if (!Intrinsics.areEqual(this.error, state.error)) {
                return false;
            } else {
                boolean own = this.inputDisabled;
                boolean others = state.inputDisabled;
                if (own != others) {
                    return false;
                } else if (!Intrinsics.areEqual(this.countryResultData, state.countryResultData)) {
                    return false;
                } else {
                    own = this.isValid;
                    others = state.isValid;
                    if (own != others) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        }
    }

    public String toString() {
        return "State(initialValue=" + this.initialValue + ", error=" + this.error + ", inputDisabled=" + this.inputDisabled + ", countryResultData=" + this.countryResultData + ", isValid=" + this.isValid + ")";
    }
}
