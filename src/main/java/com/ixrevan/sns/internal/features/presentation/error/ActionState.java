/*
 * An immutable ErrorState value that wraps one ErrorModel and compares by it, so two ActionState
 * instances holding equal errors are equal and hash alike.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import com.ixrevan.sns.internal.features.data.model.common.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

public final class ActionState implements ErrorState {

    public ActionState(ErrorModel errorModel) {
        this.error = errorModel;
    }

    @Override
    public ErrorModel getError() {
        return error;
    }

    public final ErrorModel error;

    public String toString() {
        return "Action(error=" + this.error + ')';
    }

    /**
     * Delegates to the wrapped error, so the error must be non-null here, while equals still copes
     * with null through Intrinsics.areEqual.
     */
    public int hashCode() {
        return this.error.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionState)) {
            return false;
        }
        return Intrinsics.areEqual(this.error, ((ActionState) obj).error);
    }
}
