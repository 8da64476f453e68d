/*
 * Failed status that carries a Throwable. Throwable does not override equals, so two instances are
 * normally equal only when they hold the same exception object.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorOutcome implements FailedStatus {
    public final Throwable exception;

    public ErrorOutcome(Throwable exception) {
        this.exception = exception;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorOutcome)) {
            return false;
        }
        ErrorOutcome errorOutcome = (ErrorOutcome) obj;
        if (!Intrinsics.areEqual(this.exception, errorOutcome.exception)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // exception must be non-null, since both the hash and the Error(exception=...) text come
        // straight from it.
        return this.exception.hashCode();
    }

    public final String toString() {
        return "Error(exception=" + this.exception + ")";
    }
}
