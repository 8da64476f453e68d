/*
 * Gives callers AgreementRequestSerializer.INSTANCE as the serializer for AgreementRequest.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant.data;

public final class AgreementRequestCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return AgreementRequestSerializer.INSTANCE;
    }
}
