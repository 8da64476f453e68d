/*
 * A GeoState whose only data is the fixed violation string uncertainGpsLocation. Because that
 * string never changes, any two instances are equal.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.jvm.internal.Intrinsics;

public final class UnknownLocationFailure extends GeoState {

    private final String violation = "uncertainGpsLocation";

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnknownLocationFailure)) {
            return false;
        }
        return Intrinsics.areEqual(this.violation, ((UnknownLocationFailure) other).violation);
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, since every instance holds the same violation
        // string.
        return 814745302;
    }

    @Override
    public final String toString() {
        return "FailureUnknownLocation(violation=" + this.violation + ")";
    }
}
