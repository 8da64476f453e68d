/*
 * A read-failure value that keeps the causing exception and a message taken from it. Equality and
 * hash code depend only on the cause. Two failures that wrap the same exception object, or equal
 * exceptions, therefore compare equal even if their messages differ.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

public final class MrtdReadFailure implements MrtdFailure {
    public final Throwable cause;
    public final String message;

    public MrtdReadFailure(Exception cause) {
        this.cause = cause;
        String message;
        // A null cause, or a cause whose getMessage returns null, gives the message Unknown error.
        if (cause == null || (message = cause.getMessage()) == null) {
            message = "Unknown error";
        }
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MrtdReadFailure)) {
            return false;
        }
        MrtdReadFailure other2 = (MrtdReadFailure) o;
        final boolean z = kotlin.jvm.internal.Intrinsics.areEqual(this.cause, other2.cause);
        if (!z) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Throwable cause = this.cause;
        final int hash = cause == null ? 0 : cause.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        // The message is left out of this text; only the cause is printed.
        return "MRTDReadFailed(t=" + this.cause + ")";
    }
}
