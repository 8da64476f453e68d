/*
 * Represents a location step that ended without a usable location, keeping only an optional resend
 * delay in seconds; its fixed violation label appears in toString.
 */
package com.ixrevan.sns.internal.features.domain.geo;

// The violation of this result is always uncertainGpsLocation.
public final class LocationUnknownLocation implements LocationResult {

    public final Long timeToResendInSec;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationUnknownLocation)) {
            return false;
        }
        LocationUnknownLocation locationUnknownLocation = (LocationUnknownLocation) obj;
        // The second areEqual compares identical literals and is always true, so only
        // timeToResendInSec decides equality.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.timeToResendInSec, locationUnknownLocation.timeToResendInSec) && kotlin.jvm.internal.Intrinsics.areEqual("uncertainGpsLocation", "uncertainGpsLocation");
    }

    public final int hashCode() {
        Long l = this.timeToResendInSec;
        // The constant term is shared by every instance, so a null delay gives 814745302, and
        // other delays shift the hash by 31 times their own hash.
        return (l == null ? 0 : l.hashCode()) * 31 + 814745302;
    }

    public final String toString() {
        return "UnknownLocation(timeToResendInSec=" + this.timeToResendInSec + ", violation=uncertainGpsLocation)";
    }

    /**
     * A null delay is accepted, and equals and hashCode both handle it.
     */
    public LocationUnknownLocation(Long l) {
        this.timeToResendInSec = l;
    }
}
