/*
 * Immutable pair of a photo bitmap map and a property map, with value equality, so two instances
 * holding equal maps compare and hash alike.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import java.util.Map;

public final class BitmapsWithProperties {
    public final Map photoBitmaps;
    public final Map properties;

    public BitmapsWithProperties(Map photoBitmaps, Map properties) {
        this.photoBitmaps = photoBitmaps;
        this.properties = properties;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapsWithProperties)) {
            return false;
        }
        BitmapsWithProperties bitmapsWithProperties = (BitmapsWithProperties) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.photoBitmaps, bitmapsWithProperties.photoBitmaps) && kotlin.jvm.internal.Intrinsics.areEqual(this.properties, bitmapsWithProperties.properties);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, which tolerates null maps, this calls hashCode on both fields, so each
        // must be non-null; the result is 31 times the first map's hash plus the second's.
        return (this.photoBitmaps.hashCode() * 31) + this.properties.hashCode();
    }

    @Override
    public final String toString() {
        return "BitmapsWithProperties(photoBitmaps=" + this.photoBitmaps + ", properties=" + this.properties + ")";
    }
}
