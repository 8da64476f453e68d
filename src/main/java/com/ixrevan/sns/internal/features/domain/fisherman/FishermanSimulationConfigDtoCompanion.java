/*
 * Returns the one shared FishermanSimulationConfigDtoSerializer.instance on every call.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

public final class FishermanSimulationConfigDtoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return FishermanSimulationConfigDtoSerializer.instance;
    }
}
