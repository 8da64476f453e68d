/*
 * View event holding the explanation text and the button label for a PIN help message. Both are
 * optional CharSequences, and equality and hashing cover both.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

public final class PinExplainEvent implements ViewEvent {

    /**
     * Nullable. areEqual falls back to CharSequence.equals, so a String and a styled text with the
     * same characters may not compare equal.
     */
    public final CharSequence text;

    public final CharSequence buttonText;

    public PinExplainEvent(CharSequence charSequence, CharSequence charSequence2) {
        this.text = charSequence;
        this.buttonText = charSequence2;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PinExplainEvent)) {
            return false;
        }
        PinExplainEvent pinExplainEvent = (PinExplainEvent) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, pinExplainEvent.text)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.buttonText, pinExplainEvent.buttonText);
    }

    public int hashCode() {
        CharSequence charSequence = this.text;
        int iHashCode = (charSequence == null ? 0 : charSequence.hashCode()) * 31;
        CharSequence charSequence2 = this.buttonText;
        // A null field counts as 0. For example, with both null the hash is (0*31)+0 = 0, and with
        // only buttonText set it equals buttonText's own hash.
        return iHashCode + (charSequence2 != null ? charSequence2.hashCode() : 0);
    }

    public String toString() {
        return "PinExplainEvent(text=" + ((Object) this.text) + ", buttonText=" + ((Object) this.buttonText) + ")";
    }
}
