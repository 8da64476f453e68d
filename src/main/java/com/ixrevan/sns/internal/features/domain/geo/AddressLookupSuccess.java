/*
 * Carries an address map and an optional resend delay in seconds as the successful
 * AddressLookupResult variant. Two instances are equal only when both the map and the delay are
 * equal.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import java.util.Map;

public final class AddressLookupSuccess implements AddressLookupResult {

    public final Map address;

    public final Long timeToResendInSec;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AddressLookupSuccess)) {
            return false;
        }
        AddressLookupSuccess addressLookupSuccess = (AddressLookupSuccess) obj;
        // The delay is compared null-safely, so two null delays count as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.address, addressLookupSuccess.address) && kotlin.jvm.internal.Intrinsics.areEqual(this.timeToResendInSec, addressLookupSuccess.timeToResendInSec);
    }

    public final int hashCode() {
        // The hash is 31 * address.hashCode() plus the delay's hash, or 0 when the delay is null;
        // address is hashed without a null check.
        int iHashCode = this.address.hashCode() * 31;
        Long l = this.timeToResendInSec;
        return iHashCode + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "Success(address=" + this.address + ", timeToResendInSec=" + this.timeToResendInSec + ")";
    }

    /**
     * The map reference is stored as given, so later changes to it affect equals and hashCode.
     */
    public AddressLookupSuccess(Map map, Long l) {
        this.address = map;
        this.timeToResendInSec = l;
    }
}
