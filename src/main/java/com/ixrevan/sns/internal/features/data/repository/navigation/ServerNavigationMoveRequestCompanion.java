/*
 * Returns the shared ServerNavigationMoveRequestSerializer instance as the KSerializer for
 * ServerNavigationMoveRequest.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class ServerNavigationMoveRequestCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return ServerNavigationMoveRequestSerializer.INSTANCE;
    }
}
