/*
 * Holds the error of a failed verification attempt as one case of VerificationResult, and two
 * results are equal when their errors are equal.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import kotlin.jvm.internal.Intrinsics;

public final class Failed implements VerificationResult {

    public final Throwable error;

    public Failed(Throwable th) {
        this.error = th;
    }

    /**
     * Errors are compared with Intrinsics.areEqual, which accepts nulls, so two results that both
     * hold null are equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        Failed failed = (Failed) obj;
        if (!Intrinsics.areEqual(this.error, failed.error)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.error.hashCode();
    }

    public final String toString() {
        return "Failed(error=" + this.error + ')';
    }
}
