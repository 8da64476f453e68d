package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class ServerNavigationStateDtoCompanion {

    public final ba.d_2 serializer() {
        return ServerNavigationStateDtoSerializer.INSTANCE;
    }
}
