/*
 * Holds the primary button's label and whether it can be tapped. ViewStateBuilder creates one per
 * view state from the countdown, host state and input.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

public final class ButtonState {
    public final boolean enabled;
    public final CharSequence text;

    /**
     * Null label and disabled; the default ViewState uses this while applicant data or strings are
     * missing.
     */
    public ButtonState() {
        this.text = null;
        this.enabled = false;
    }

    public ButtonState(String text, boolean enabled) {
        super();
        this.text = text;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonState)) {
            return false;
        }
        ButtonState buttonState = (ButtonState)other;
        // Both fields must match; a null label equals only another null label.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.text, buttonState.text)) {
            if (this.enabled == buttonState.enabled) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CharSequence charSequence = this.text;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the no-argument state hashes
        // to 1237 + 0 * 31 = 1237.
        return Boolean.hashCode(this.enabled) + ((charSequence == null ? 0 : charSequence.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.text;
        boolean enabled = this.enabled;
        StringBuilder sb = new StringBuilder();
        sb.append("ButtonState(text=");
        sb.append(charSequence);
        sb.append(", enabled=");
        sb.append(enabled);
        sb.append(")");
        return sb.toString();
    }
}
