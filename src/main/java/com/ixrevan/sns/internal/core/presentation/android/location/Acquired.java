/*
 * The successful outcome of a location acquisition, carrying the device fix converted to
 * Location2; it completes the pending result when a fix arrives.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import com.ixrevan.sns.internal.features.data.model.geo.Location2;

import kotlin.jvm.internal.Intrinsics;

public final class Acquired implements LocationAcquisitionResult {

    public final Location2 location;

    public Acquired(Location2 location) {
        this.location = location;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality rests only on the wrapped location, which is compared with a null-tolerant
        // check.
        return (other instanceof Acquired) && Intrinsics.areEqual(this.location, ((Acquired) other).location);
    }

    @Override
    public final int hashCode() {
        return this.location.hashCode();
    }

    @Override
    public final String toString() {
        return "Acquired(location=" + this.location + ")";
    }
}
