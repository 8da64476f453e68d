/*
 * Immutable snapshot of the phone field: the number as built by PhoneNumberController.updateInput,
 * which prefixes "+", and whether the field reported it valid. Equality and hashing cover both
 * fields, so a state flow holding it treats an unchanged number and flag as no change.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneInput {
    public final String phone;
    public final boolean isValid;

    public PhoneInput(String phone, boolean isValid) {
        this.phone = phone;
        this.isValid = isValid;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhoneInput)) {
            return false;
        } else {
            PhoneInput input = (PhoneInput)other;
            if (!Intrinsics.areEqual(this.phone, input.phone)) {
                return false;
            } else {
                return this.isValid == input.isValid;
            }
        }
    }

    public int hashCode() {
        int result = this.phone.hashCode();
        result = result * 31 + Boolean.hashCode(this.isValid);
        return result;
    }

    public String toString() {
        return "PhoneInput(phone=" + this.phone + ", isValid=" + this.isValid + ")";
    }
}
