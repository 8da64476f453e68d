/*
 * Wraps the throwable from a failed location step as one LocationResult variant, and equality,
 * hash and text form all depend on error alone.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class LocationFailure implements LocationResult {

    public final Throwable error;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationFailure)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.error, ((LocationFailure) obj).error);
    }

    public final int hashCode() {
        // error is hashed directly, so this relies on it being non-null.
        return this.error.hashCode();
    }

    public final String toString() {
        return "Failure(error=" + this.error + ")";
    }

    public LocationFailure(Throwable th) {
        this.error = th;
    }
}
