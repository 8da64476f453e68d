/*
 * Gives callers the single shared serializer instance for GpsLocationCheckResponse through
 * serializer().
 */
package com.ixrevan.sns.internal.features.data.model.geo;

import kotlinx.serialization.KSerializer;

public final class GpsLocationCheckResponseCompanion {

    public final KSerializer serializer() {
        return GpsLocationCheckResponseSerializer.INSTANCE;
    }
}
