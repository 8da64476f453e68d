/*
 * Returns the one shared LocationPayloadSerializer.instance on every call.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class LocationPayloadCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return LocationPayloadSerializer.instance;
    }
}
