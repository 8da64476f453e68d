/*
 * Geo event carrying the Location that was obtained; two events are equal when their locations
 * pass the E9.s_2.b comparison, and both hashCode and toString come from the location alone.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.features.data.model.geo.Location;

public final class Acquired implements GeoEvent {
    public final Location location;

    public Acquired(Location location2) {
        this.location = location2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Acquired)) {
            return false;
        }
        if (!E9.s_2.b(this.location, ((Acquired) obj).location)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The location is hashed directly, so it must be non-null before this event is placed in a
        // hash-based collection.
        return this.location.hashCode();
    }

    @Override
    public final String toString() {
        Location location2 = this.location;
        return "Acquired(location=" + location2 + ")";
    }
}
