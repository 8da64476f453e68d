/*
 * Returns the shared ServerNavigationStateDtoSerializer instance as the KSerializer for
 * ServerNavigationStateDto.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class ServerNavigationStateDtoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return ServerNavigationStateDtoSerializer.INSTANCE;
    }
}
