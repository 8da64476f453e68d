/*
 * Represents an address lookup that ended without a usable location, keeping only an optional
 * resend delay in seconds; its fixed violation label appears in toString.
 */
package com.ixrevan.sns.internal.features.domain.geo;

// The violation of this result is always uncertainGpsLocation.
public final class AddressLookupUnknownLocation implements AddressLookupResult {

    public final Long timeToResendInSec;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressLookupUnknownLocation)) {
            return false;
        }
        AddressLookupUnknownLocation addressLookupUnknownLocation = (AddressLookupUnknownLocation) obj;
        // The second areEqual compares two identical literals and is always true, so equality
        // rests on timeToResendInSec alone.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.timeToResendInSec, addressLookupUnknownLocation.timeToResendInSec) && kotlin.jvm.internal.Intrinsics.areEqual("uncertainGpsLocation", "uncertainGpsLocation");
    }

    public final int hashCode() {
        Long l = this.timeToResendInSec;
        // The constant term is the same for every instance, so hashes differ only through the
        // delay; for example, a null delay gives 814745302.
        return (l == null ? 0 : l.hashCode()) * 31 + 814745302;
    }

    public final String toString() {
        return "UnknownLocation(timeToResendInSec=" + this.timeToResendInSec + ", violation=uncertainGpsLocation)";
    }

    /**
     * A null delay is allowed, and equals and hashCode both handle it.
     */
    public AddressLookupUnknownLocation(Long l) {
        this.timeToResendInSec = l;
    }
}
