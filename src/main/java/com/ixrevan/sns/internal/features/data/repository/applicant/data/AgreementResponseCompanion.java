/*
 * Gives callers AgreementResponseSerializer.INSTANCE as the serializer for AgreementResponse.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant.data;

public final class AgreementResponseCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return AgreementResponseSerializer.INSTANCE;
    }
}
