/*
 * Immutable value for the primary button's label and enabled flag. Its equality is value-based, so
 * two states with equal text and flag compare equal and hash alike.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonState {
    public final CharSequence text;
    public final boolean enabled;

    public ButtonState(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ButtonState)) {
            return false;
        } else {
            ButtonState state = (ButtonState)other;
            if (!Intrinsics.areEqual(this.text, state.text)) {
                return false;
            } else {
                return this.enabled == state.enabled;
            }
        }
    }

    public int hashCode() {
        // A null text hashes as 0, so ButtonState(null, true) hashes to 0 * 31 +
        // Boolean.hashCode(true) = 1231.
        int result = 0;
        if (this.text != null) {
            result = this.text.hashCode();
        }

        return result * 31 + Boolean.hashCode(this.enabled);
    }

    public String toString() {
        return "ButtonState(text=" + this.text + ", enabled=" + this.enabled + ")";
    }
}
