/*
 * Carries a list of violations and an optional resend delay in seconds as one AddressLookupResult
 * variant. Equality and hashing compare the list element by element together with the delay.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import java.util.ArrayList;

public final class AddressLookupViolationsFound implements AddressLookupResult {

    public final ArrayList violations;

    public final Long timeToResendInSec;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressLookupViolationsFound)) {
            return false;
        }
        AddressLookupViolationsFound addressLookupViolationsFound = (AddressLookupViolationsFound) obj;
        // ArrayList equality is ordered, so the same violations in a different order make the
        // instances unequal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.violations, addressLookupViolationsFound.violations) && kotlin.jvm.internal.Intrinsics.areEqual(this.timeToResendInSec, addressLookupViolationsFound.timeToResendInSec);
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
     * The list reference is kept as passed, so adding to it later changes this object's equality
     * and hash.
     */
    public AddressLookupViolationsFound(ArrayList arrayList, Long l) {
        this.violations = arrayList;
        this.timeToResendInSec = l;
    }
}
