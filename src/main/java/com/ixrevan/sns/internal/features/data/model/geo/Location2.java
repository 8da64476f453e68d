/*
 * A plain value for a location fix, holding coordinates, accuracy and a mock flag, with
 * value-based equality, hashing and a readable text form.
 */
package com.ixrevan.sns.internal.features.data.model.geo;

public final class Location2 {

    public final double latitude;
    public final double longitude;
    public final float accuracy;
    public final boolean isMock;

    public Location2(double d, double d2, float f, boolean z) {
        this.latitude = d;
        this.longitude = d2;
        this.accuracy = f;
        this.isMock = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Location2)) {
            return false;
        }
        Location2 location2 = (Location2) obj;
        // Double.compare and Float.compare treat NaN as equal to NaN and tell 0.0 apart from -0.0,
        // unlike ==, which keeps equals in step with hashCode.
        if (Double.compare(this.latitude, location2.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, location2.longitude) != 0) {
            return false;
        }
        if (Float.compare(this.accuracy, location2.accuracy) != 0) {
            return false;
        }
        return this.isMock == location2.isMock;
    }

    public final int hashCode() {
        // Computed as ((hash(lat) * 31 + hash(lon)) * 31 + hash(accuracy)) * 31 + hash(isMock),
        // with int overflow wrapping silently.
        return Boolean.hashCode(this.isMock) + ((Float.hashCode(this.accuracy) + ((Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31)) * 31)) * 31);
    }

    public final String toString() {
        double d = this.latitude;
        double d2 = this.longitude;
        float f = this.accuracy;
        boolean z = this.isMock;
        StringBuilder sb = new StringBuilder();
        // The text starts with "Location(" rather than the class name, which matters when
        // searching logs.
        sb.append("Location(latitude=");
        sb.append(d);
        sb.append(", longitude=");
        sb.append(d2);
        sb.append(", accuracy=");
        sb.append(f);
        sb.append(", isMock=");
        sb.append(z);
        sb.append(")");
        return sb.toString();
    }
}
