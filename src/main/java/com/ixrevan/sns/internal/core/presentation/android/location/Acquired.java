package com.ixrevan.sns.internal.core.presentation.android.location;

import com.ixrevan.sns.internal.features.data.model.geo.Location;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result carrying a location that was read and converted. Equality compares locations null-safely,
 * and the hash is taken from the location.
 */
public final class Acquired implements CountryResult {

    public final Location location;

    public Acquired(Location location) {
        this.location = location;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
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
