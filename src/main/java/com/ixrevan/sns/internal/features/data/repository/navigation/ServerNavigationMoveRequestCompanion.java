package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class ServerNavigationMoveRequestCompanion {

    /**
     * Returns the single shared ServerNavigationMoveRequestSerializer instance.
     */
    public final ba.d_2 serializer() {
        return ServerNavigationMoveRequestSerializer.INSTANCE;
    }
}
