/*
 * Request body holding a list of AgreementModel, written by AgreementRequestSerializer under the
 * serial name applicantAgreements. The list serializer, an ArrayListSerializer over
 * AgreementModelSerializer, sits in a static Lazy array that the serializer reads for encoding,
 * decoding and childSerializers. equals compares the lists by content; hashCode and toString use
 * the list alone.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModelSerializer;

import java.util.List;

@Serializable
public final class AgreementRequest {

    public final List<AgreementModel> agreements;

    /**
     * PUBLICATION mode lets concurrent first reads each build the serializer, but every reader
     * ends up with the one value that was published.
     */
    public static final Lazy[] serializers = {LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new kotlinx.serialization.internal.ArrayListSerializer(AgreementModelSerializer.INSTANCE))};

    public static final AgreementRequestCompanion Companion = new AgreementRequestCompanion();

    public AgreementRequest(List<AgreementModel> agreements) {
        this.agreements = agreements;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreementRequest)) {
            return false;
        }
        AgreementRequest agreementRequest = (AgreementRequest) obj;
        return Intrinsics.areEqual(this.agreements, agreementRequest.agreements);
    }

    public int hashCode() {
        return this.agreements.hashCode();
    }

    public String toString() {
        return "AgreementRequest(agreements=" + this.agreements + ")";
    }

    // Used by the serializer; i is the bit mask of the fields that were read.
    public AgreementRequest(List list, int i) {
        // Bit 0 clear means applicantAgreements was never read. For example, i = 0 goes to PluginExceptionsKt.throwMissingFieldException,
        // while i = 1 passes and the list is stored.
        if (1 != (i & 1)) {
            // The 1 is the mask of required fields; the library compares it with i to name the
            // absent fields in the exception it throws.
            PluginExceptionsKt.throwMissingFieldException(i, 1, AgreementRequestSerializer.INSTANCE.getDescriptor());
        }
        this.agreements = list;
    }
}
