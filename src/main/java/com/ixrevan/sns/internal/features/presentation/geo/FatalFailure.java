/*
 * A GeoState carrying a Throwable. Equality goes through Intrinsics.areEqual, so two instances
 * match only when their throwables are equal, which for most Throwable classes means the same
 * object.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.jvm.internal.Intrinsics;

public final class FatalFailure extends GeoState {

    public final Throwable exception;

    public FatalFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FatalFailure)) {
            return false;
        }
        return Intrinsics.areEqual(this.exception, ((FatalFailure) other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        // The text starts with Fatal, not the class name, so logs show that label.
        return "Fatal(exception=" + this.exception + ")";
    }
}
