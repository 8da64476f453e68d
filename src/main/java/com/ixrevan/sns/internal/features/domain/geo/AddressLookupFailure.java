/*
 * Wraps the exception from a failed address lookup as one AddressLookupResult variant, and
 * equality, hash and text form all depend on error alone.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class AddressLookupFailure implements AddressLookupResult {

    public final Throwable error;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressLookupFailure)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.error, ((AddressLookupFailure) obj).error);
    }

    public final int hashCode() {
        // error is hashed directly, so this relies on it being non-null.
        return this.error.hashCode();
    }

    public final String toString() {
        return "Failure(error=" + this.error + ")";
    }

    /**
     * Only an Exception can be passed in, although the field is typed Throwable.
     */
    public AddressLookupFailure(Exception exc) {
        this.error = exc;
    }
}
