/*
 * Hands out the one shared JWTPayloadSerializer instance as the serializer for JWTPayload.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor;

import kotlinx.serialization.KSerializer;

public final class JWTPayloadCompanion {

    public final KSerializer<JWTPayload> serializer() {
        return JWTPayloadSerializer.INSTANCE;
    }
}
