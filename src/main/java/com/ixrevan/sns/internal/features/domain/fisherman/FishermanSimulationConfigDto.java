/*
 * Holds two optional strings, visitorId and requestId, which
 * FishermanSimulationConfigDtoSerializer maps to the keys visitor_id and request_id. The only
 * shown constructor takes a presence mask, so a field whose bit is clear always ends up null.
 * Equality, hashing and text form cover both fields.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.Serializable;

@Serializable
public final class FishermanSimulationConfigDto {

    public static final FishermanSimulationConfigDtoCompanion Companion = new FishermanSimulationConfigDtoCompanion();

    public final String requestId;

    public final String visitorId;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FishermanSimulationConfigDto)) {
            return false;
        }
        FishermanSimulationConfigDto fishermanSimulationConfigDto = (FishermanSimulationConfigDto) obj;
        // Both fields are compared null-safely, so two instances with both fields null are equal.
        return Intrinsics.areEqual(this.visitorId, fishermanSimulationConfigDto.visitorId) && Intrinsics.areEqual(this.requestId, fishermanSimulationConfigDto.requestId);
    }

    public final int hashCode() {
        String str = this.visitorId;
        // The hash is 31 * hash(visitorId) + hash(requestId), with 0 standing for null; for
        // example, both fields null gives 0.
        int iHashCode = (str == null ? 0 : str.hashCode()) * 31;
        String request = this.requestId;
        return iHashCode + (request != null ? request.hashCode() : 0);
    }

    public final String toString() {
        return "FishermanSimulationConfigDto(visitorId=" + this.visitorId + ", requestId=" + this.requestId + ")";
    }

    // mask bit 0 marks visitorId as present, bit 1 marks requestId.
    public FishermanSimulationConfigDto(int mask, String visitorId, String requestId) {
        // A clear bit overrides the argument: mask 2 with visitorId "x" still stores null for
        // visitorId.
        if ((mask & 1) == 0) {
            this.visitorId = null;
        } else {
            this.visitorId = visitorId;
        }
        if ((mask & 2) == 0) {
            this.requestId = null;
        } else {
            this.requestId = requestId;
        }
    }
}
