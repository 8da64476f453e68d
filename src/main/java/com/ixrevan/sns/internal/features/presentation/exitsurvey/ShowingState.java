/*
 * Value type for the exit survey while it is on screen: the continue and skip labels and whether
 * the button is enabled. Equality, hashing and the text form cover all three fields, so two states
 * with the same values compare equal.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import kotlin.jvm.internal.Intrinsics;

public final class ShowingState extends ExitSurveyState {
    public final String continueText;
    public final String skipText;
    public final boolean buttonEnabled;

    /**
     * Arguments come in a different order from the fields: continue text, enabled flag, then skip
     * text.
     */
    public ShowingState(String continueText, boolean buttonEnabled, String skipText) {
        this.continueText = continueText;
        this.skipText = skipText;
        this.buttonEnabled = buttonEnabled;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowingState)) {
            return false;
        }
        ShowingState showingState = (ShowingState) obj;
        // Either text may be null, and Intrinsics.areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.continueText, showingState.continueText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.skipText, showingState.skipText)) {
            return false;
        }
        return this.buttonEnabled == showingState.buttonEnabled;
    }

    public final int hashCode() {
        String continueText = this.continueText;
        // Hash is (continueHash * 31 + skipHash) * 31 + Boolean.hashCode(buttonEnabled), with a
        // null text counting as 0. With both texts null and the button enabled, the result is
        // Boolean.hashCode(true) = 1231.
        int hash = (continueText == null ? 0 : continueText.hashCode()) * 31;
        String skipText = this.skipText;
        return Boolean.hashCode(this.buttonEnabled) + ((hash + (skipText != null ? skipText.hashCode() : 0)) * 31);
    }

    public final String toString() {
        String continueText = this.continueText;
        String skipText = this.skipText;
        boolean buttonEnabled = this.buttonEnabled;
        StringBuilder sb = new StringBuilder("Showing(continueText=");
        sb.append(continueText);
        sb.append(", skipText=");
        sb.append(skipText);
        sb.append(", buttonEnabled=");
        sb.append(buttonEnabled);
        sb.append(")");
        return sb.toString();
    }
}
