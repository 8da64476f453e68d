package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import ba.p_2;

import E9.s_2;

import fa.E0_2;

import n9.l_2;
import n9.m_2;
import n9.n_2;

import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModelSerializer;

import java.util.List;

@p_2
public final class AgreementRequest {

    public final List<AgreementModel> agreements;

    /**
     * The list serializer is built on first use and then shared by decode, encode and
     * childSerializers.
     */
    public static final l_2[] serializers = {m_2.b(n_2.PUBLICATION, () -> new fa.f_2(AgreementModelSerializer.INSTANCE))};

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
        return s_2.b(this.agreements, agreementRequest.agreements);
    }

    public int hashCode() {
        return this.agreements.hashCode();
    }

    public String toString() {
        return "AgreementRequest(agreements=" + this.agreements + ")";
    }

    // Used by the serializer; i is the bit mask of the fields that were read.
    public AgreementRequest(List list, int i) {
        // Bit 0 clear means applicantAgreements was never read. For example, i = 0 goes to E0_2.a,
        // while i = 1 passes and the list is stored.
        if (1 != (i & 1)) {
            E0_2.a(i, 1, AgreementRequestSerializer.INSTANCE.getDescriptor());
        }
        this.agreements = list;
    }
}
