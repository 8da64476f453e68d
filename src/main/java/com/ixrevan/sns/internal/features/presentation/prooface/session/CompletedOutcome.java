/*
 * Completed status that wraps a LivenessSessionResult. Equality, hash and text all delegate to
 * that result.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.network.prooface.LivenessSessionResult;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedOutcome implements CompletedStatus {
    public final LivenessSessionResult result;

    public CompletedOutcome(LivenessSessionResult result) {
        this.result = result;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedOutcome)) {
            return false;
        }
        CompletedOutcome completedOutcome = (CompletedOutcome) obj;
        if (!Intrinsics.areEqual(this.result, completedOutcome.result)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // result is expected to be non-null, because hashCode dereferences it directly while
        // equals tolerates null.
        return this.result.hashCode();
    }

    public final String toString() {
        // Prints as Completed(result=...), using the result's own toString.
        return "Completed(result=" + this.result + ")";
    }
}
