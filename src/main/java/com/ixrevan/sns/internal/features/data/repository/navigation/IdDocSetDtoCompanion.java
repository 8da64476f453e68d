/*
 * Returns the shared IdDocSetDtoSerializer instance as the KSerializer for IdDocSetDto.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class IdDocSetDtoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return IdDocSetDtoSerializer.INSTANCE;
    }
}
