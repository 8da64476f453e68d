/*
 * Carries a list of violations and an optional resend delay in seconds as one LocationResult
 * variant. Equality and hashing combine the list, compared element by element, with the delay.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import java.util.ArrayList;

public final class LocationViolationsFound implements LocationResult {

    public final ArrayList violations;

    public final Long timeToResendInSec;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationViolationsFound)) {
            return false;
        }
        LocationViolationsFound locationViolationsFound = (LocationViolationsFound) obj;
        // ArrayList equality is ordered, so the same violations in a different order make the
        // results unequal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.violations, locationViolationsFound.violations) && kotlin.jvm.internal.Intrinsics.areEqual(this.timeToResendInSec, locationViolationsFound.timeToResendInSec);
    }

    public final int hashCode() {
        // The hash is 31 * violations.hashCode() plus the delay's hash, or 0 when the delay is
        // null.
        int iHashCode = this.violations.hashCode() * 31;
        Long l = this.timeToResendInSec;
        return iHashCode + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "ViolationsFound(violations=" + this.violations + ", timeToResendInSec=" + this.timeToResendInSec + ")";
    }

    /**
     * The list reference is kept as passed, so adding to it afterwards changes equality and hash.
     */
    public LocationViolationsFound(ArrayList arrayList, Long l) {
        this.violations = arrayList;
        this.timeToResendInSec = l;
    }
}
