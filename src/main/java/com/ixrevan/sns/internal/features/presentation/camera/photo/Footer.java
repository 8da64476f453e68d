/*
 * Value pairing an optional text with the ButtonState of a continue button. Equality and hashing
 * cover both, so a change in only the button's label or enabled flag makes the Footer unequal.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Footer {

    @NotNull
    public final ButtonState continueButton;

    @Nullable
    public final CharSequence text;

    /**
     * The text comes first in the constructor, the reverse of the field declaration order.
     */
    public Footer(@Nullable CharSequence charSequence, @NotNull ButtonState buttonState) {
        this.text = charSequence;
        this.continueButton = buttonState;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Footer)) {
            return false;
        }
        Footer footer = (Footer) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, footer.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.continueButton, footer.continueButton)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CharSequence charSequence = this.text;
        // Null text adds 0. For example, null text with a button hashing to 1231 gives 0*31 + 1231
        // = 1231.
        return ((charSequence == null ? 0 : charSequence.hashCode()) * 31) + this.continueButton.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Footer(text=" + this.text + ", continueButton=" + this.continueButton + ")";
    }
}
