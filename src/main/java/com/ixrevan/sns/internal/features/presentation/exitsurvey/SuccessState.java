/*
 * Value type for the finished exit survey, carrying the success text and the set of chosen
 * options. Equality compares both fields by value.
 */
package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class SuccessState extends ExitSurveyState {
    public final String successText;
    /**
     * hashCode calls this set's hashCode directly, so the set must be non-null. Only the text may
     * be null.
     */
    public final Set<String> selectedOptions;

    public SuccessState(String successText, Set<String> selectedOptions) {
        this.successText = successText;
        this.selectedOptions = selectedOptions;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        SuccessState successState = (SuccessState) obj;
        if (!Intrinsics.areEqual(this.successText, successState.successText)) {
            return false;
        }
        // Sets compare by contents, so the order in which options were selected does not matter.
        if (!Intrinsics.areEqual(this.selectedOptions, successState.selectedOptions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String successText = this.successText;
        // Hash is textHash * 31 + setHash, with a null text counting as 0. A null text with an
        // empty set gives 0.
        return this.selectedOptions.hashCode() + ((successText == null ? 0 : successText.hashCode()) * 31);
    }

    public final String toString() {
        String successText = this.successText;
        Set<String> selectedOptions = this.selectedOptions;
        StringBuilder sb = new StringBuilder("Success(successText=");
        sb.append(successText);
        sb.append(", selectedOptions=");
        sb.append(selectedOptions);
        sb.append(")");
        return sb.toString();
    }
}
