/*
 * Immutable value holder pairing an ErrorModel with its FinishReason, an Outcome and an optional
 * request key. equals, hashCode and toString all follow the constructor's order (error,
 * finishReason, outcome, requestKey), so instances with the same four values compare equal and
 * hash alike.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.core.common.FinishReason;
import com.ixrevan.sns.internal.features.data.model.common.ErrorModel;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorClosure {
    public final ErrorModel error;
    public final Outcome outcome;
    public final String requestKey;
    public final FinishReason finishReason;

    public ErrorClosure(ErrorModel error, FinishReason finishReason, Outcome outcome, String requestKey) {
        this.error = error;
        this.finishReason = finishReason;
        this.outcome = outcome;
        this.requestKey = requestKey;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorClosure)) {
            return false;
        }
        ErrorClosure errorClosure = (ErrorClosure) obj;
        // error, finishReason and requestKey use the null-tolerant areEqual, while outcome is
        // compared by reference.
        return Intrinsics.areEqual(this.error, errorClosure.error) && Intrinsics.areEqual(this.finishReason, errorClosure.finishReason) && this.outcome == errorClosure.outcome && Intrinsics.areEqual(this.requestKey, errorClosure.requestKey);
    }

    @Override
    public final int hashCode() {
        // error, finishReason and outcome are dereferenced here and must be non-null; requestKey
        // may be null and then adds 0, giving ((e*31+f)*31+o)*31+0.
        int hash = ((((this.error.hashCode() * 31) + this.finishReason.hashCode()) * 31) + this.outcome.hashCode()) * 31;
        String requestKey = this.requestKey;
        return hash + (requestKey == null ? 0 : requestKey.hashCode());
    }

    @Override
    public final String toString() {
        ErrorModel errorModel = this.error;
        FinishReason finishReason = this.finishReason;
        Outcome outcome = this.outcome;
        String requestKey = this.requestKey;
        return "ErrorClosure(error=" + errorModel + ", finishReason=" + finishReason + ", outcome=" + outcome + ", requestKey=" + requestKey + ")";
    }
}
