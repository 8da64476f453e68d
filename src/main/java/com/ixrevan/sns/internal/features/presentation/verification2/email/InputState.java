/*
 * Describes the email field: prefilled value, placeholder hint, error text and whether editing is
 * disabled. ViewStateBuilder fills it from the applicant, the typed text and the current message,
 * and disables it when the email is locked.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

public final class InputState {
    public final CharSequence error;
    public final CharSequence hint;
    public final boolean inputDisabled;
    public final CharSequence initialValue;

    /**
     * Value and hint arrive as String, while error accepts any CharSequence, such as a message's
     * text.
     */
    public InputState(String initialValue, String hint, CharSequence error, boolean inputDisabled) {
        super();
        this.initialValue = initialValue;
        this.hint = hint;
        this.error = error;
        this.inputDisabled = inputDisabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InputState)) {
            return false;
        }
        InputState inputState = (InputState)other;
        // Fields are compared in declaration order, and any mismatch returns false.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.initialValue, inputState.initialValue)) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.hint, inputState.hint)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.error, inputState.error)) {
                    if (this.inputDisabled == inputState.inputDisabled) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CharSequence charSequence = this.initialValue;
        int errorHash = 0;
        // Each nullable field contributes 0 when null before the running value is multiplied by
        // 31.
        int hash1 = (charSequence == null ? 0 : charSequence.hashCode()) * 0x1F;
        CharSequence charSequence2 = this.hint;
        int hash2 = (hash1 + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 0x1F;
        CharSequence charSequence3 = this.error;
        if (charSequence3 != null) {
            errorHash = charSequence3.hashCode();
        }
        // With all text null and inputDisabled true, the result is (0 * 31 + 0) * 31 + 1231 =
        // 1231. With initialValue "a" (hash 97), it is 97 * 31 * 31 * 31 + 1231 = 2890958.
        return Boolean.hashCode(this.inputDisabled) + ((hash2 + errorHash) * 0x1F);
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.initialValue;
        CharSequence charSequence2 = this.hint;
        CharSequence charSequence3 = this.error;
        boolean disabled = this.inputDisabled;
        StringBuilder sb = new StringBuilder();
        sb.append("InputState(initialValue=");
        sb.append(charSequence);
        sb.append(", hint=");
        sb.append(charSequence2);
        sb.append(", error=");
        sb.append(charSequence3);
        sb.append(", inputDisabled=");
        sb.append(disabled);
        sb.append(")");
        return sb.toString();
    }
}
