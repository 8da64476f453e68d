package com.ixrevan.sns.internal.features.data.repository.applicant.data;

public final class AgreementResponseCompanion {

    /**
     * Returns the shared singleton, so every call gives the same serializer instance.
     */
    public final ba.d_2 serializer() {
        return AgreementResponseSerializer.INSTANCE;
    }
}
