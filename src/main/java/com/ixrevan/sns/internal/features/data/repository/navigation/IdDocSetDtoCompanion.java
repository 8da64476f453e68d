package com.ixrevan.sns.internal.features.data.repository.navigation;

public final class IdDocSetDtoCompanion {

    /**
     * Returns the shared IdDocSetDtoSerializer.INSTANCE.
     */
    public final ba.d_2 serializer() {
        return IdDocSetDtoSerializer.INSTANCE;
    }
}
