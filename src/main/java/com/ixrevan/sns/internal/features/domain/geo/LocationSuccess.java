/*
 * Carries a list of address field values and an optional resend delay in seconds as the successful
 * LocationResult variant. Equality and hashing cover both, and the list is compared element by
 * element.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import com.ixrevan.sns.internal.features.data.model.common.AddressFieldValue;
import java.util.ArrayList;

public final class LocationSuccess implements LocationResult {

    public final ArrayList<AddressFieldValue> items;

    public final Long timeToResendInSec;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationSuccess)) {
            return false;
        }
        LocationSuccess locationSuccess = (LocationSuccess) obj;
        // List equality depends on order, so the same items in another order make the results
        // unequal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.items, locationSuccess.items) && kotlin.jvm.internal.Intrinsics.areEqual(this.timeToResendInSec, locationSuccess.timeToResendInSec);
    }

    public final int hashCode() {
        // The hash is 31 * items.hashCode() plus the delay's hash, or 0 when the delay is null;
        // for example, an empty list and a null delay give 31.
        int iHashCode = this.items.hashCode() * 31;
        Long l = this.timeToResendInSec;
        return iHashCode + (l == null ? 0 : l.hashCode());
    }

    public final String toString() {
        return "Success(items=" + this.items + ", timeToResendInSec=" + this.timeToResendInSec + ")";
    }

    /**
     * The list reference is stored as passed, so later changes to it show in equals and hashCode.
     */
    public LocationSuccess(ArrayList<AddressFieldValue> arrayList, Long l) {
        this.items = arrayList;
        this.timeToResendInSec = l;
    }
}
