/*
 * Immutable value pairing an optional label with an enabled flag. Equality and hashing cover both
 * fields, so equal text with an equal flag compares equal.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ButtonState {

    @Nullable
    public final CharSequence text;

    public final boolean enabled;

    public ButtonState(@Nullable CharSequence charSequence, boolean enabled) {
        this.text = charSequence;
        this.enabled = enabled;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonState)) {
            return false;
        }
        ButtonState buttonState = (ButtonState) obj;
        // areEqual treats two null texts as equal and otherwise uses text.equals, so a String and
        // a Spanned with the same characters can still compare unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, buttonState.text)) {
            return false;
        }
        return this.enabled == buttonState.enabled;
    }

    @Override
    public int hashCode() {
        CharSequence charSequence = this.text;
        // Null text hashes as 0. For example, null text with enabled true gives 0*31 +
        // Boolean.hashCode(true) = 1231.
        return ((charSequence == null ? 0 : charSequence.hashCode()) * 31) + Boolean.hashCode(this.enabled);
    }

    @NotNull
    @Override
    public String toString() {
        return "ButtonState(text=" + this.text + ", enabled=" + this.enabled + ")";
    }
}
