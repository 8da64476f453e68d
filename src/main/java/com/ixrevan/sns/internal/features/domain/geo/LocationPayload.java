/*
 * Holds the latitude, longitude and accuracy that LocationPayloadSerializer writes under the keys
 * lat, lon and accuracy. Code builds it with the plain constructor, while decoding goes through
 * the mask constructor, which rejects incomplete input.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class LocationPayload {

    public static final LocationPayloadCompanion Companion = new LocationPayloadCompanion();
    public final float accuracy;
    public final double lat;
    public final double lon;

    // All three fields are required (mask 7).
    public LocationPayload(int mask, double lat, double lon, float accuracy) {
        // For example, mask 5 (lat and accuracy only) fails this test, and a missing-field
        // exception is thrown before any field is set.
        if (7 != (mask & 7)) {
            PluginExceptionsKt.throwMissingFieldException(mask, 7, LocationPayloadSerializer.instance.getDescriptor());
        }
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
    }

    /**
     * This plain constructor skips the mask check, because every field is supplied directly.
     */
    public LocationPayload(double lat, double lon, float accuracy) {
        this.lat = lat;
        this.lon = lon;
        this.accuracy = accuracy;
    }
}
