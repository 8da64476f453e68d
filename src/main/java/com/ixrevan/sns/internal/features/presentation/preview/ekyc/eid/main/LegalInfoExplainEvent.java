package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

/**
 * One-shot event that carries the texts for the legal-info explanation dialog.
 */
public final class LegalInfoExplainEvent implements ViewEvent {

    public final CharSequence title;

    public final CharSequence text;

    public final CharSequence buttonText;

    public LegalInfoExplainEvent(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) {
        this.title = charSequence;
        this.text = charSequence2;
        this.buttonText = charSequence3;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LegalInfoExplainEvent)) {
            return false;
        }
        LegalInfoExplainEvent legalInfoExplainEvent = (LegalInfoExplainEvent) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, legalInfoExplainEvent.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, legalInfoExplainEvent.text)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.buttonText, legalInfoExplainEvent.buttonText);
    }

    /**
     * All three fields may be null and then contribute 0. Example: title hash 1, text hash 2 and
     * button hash 3 give (1 * 31 + 2) * 31 + 3 = 1026.
     */
    public int hashCode() {
        CharSequence charSequence = this.title;
        int iHashCode = (charSequence == null ? 0 : charSequence.hashCode()) * 31;
        CharSequence charSequence2 = this.text;
        int iHashCode2 = (iHashCode + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31;
        CharSequence charSequence3 = this.buttonText;
        return iHashCode2 + (charSequence3 != null ? charSequence3.hashCode() : 0);
    }

    public String toString() {
        return "LegalInfoExplainEvent(title=" + ((Object) this.title) + ", text=" + ((Object) this.text) + ", buttonText=" + ((Object) this.buttonText) + ")";
    }
}
