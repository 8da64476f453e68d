/*
 * Response holding one optional AgreementModel, built by AgreementResponseSerializer through the
 * mask constructor, the only one declared. equals and hashCode treat a null agreement as equal
 * only to another null and hash it to 0.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;

import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;

@Serializable
public final class AgreementResponse {

    public final AgreementModel agreement;

    public static final AgreementResponseCompanion Companion = new AgreementResponseCompanion();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreementResponse)) {
            return false;
        }
        AgreementResponse agreementResponse = (AgreementResponse) obj;
        return Intrinsics.areEqual(this.agreement, agreementResponse.agreement);
    }

    public int hashCode() {
        AgreementModel agreementModel = this.agreement;
        if (agreementModel == null) {
            return 0;
        }
        return agreementModel.hashCode();
    }

    public String toString() {
        return "AgreementResponse(agreement=" + this.agreement + ")";
    }

    // Used by the serializer; i is the bit mask of the fields that were read.
    public AgreementResponse(int i, AgreementModel agreementModel) {
        // For example, i = 0 stores null even if a model was passed; i = 1 stores the model, which
        // is null when the input carried an explicit null.
        if ((i & 1) == 0) {
            this.agreement = null;
        } else {
            this.agreement = agreementModel;
        }
    }
}
