/*
 * Holds an applicant status, an applicant and a list of documents together as one value, with
 * equality, hashing and a readable string built from all three fields. Equality checks status by
 * reference with != and checks the other two fields with the null-tolerant Intrinsics.areEqual.
 */
package com.ixrevan.sns.internal.core.presentation.helper;

import kotlin.jvm.internal.Intrinsics;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantStatus;

import java.util.List;

public final class DocumentItemsParams {

    public final ApplicantStatus status;

    public final Applicant applicant;

    public final List documents;

    public DocumentItemsParams(ApplicantStatus applicantStatus, Applicant applicant, List list) {
        this.status = applicantStatus;
        this.applicant = applicant;
        this.documents = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentItemsParams)) {
            return false;
        }
        DocumentItemsParams documentItemsParams = (DocumentItemsParams) obj;
        // Status must be the same instance; applicant and documents only need to be equal. Any one
        // mismatch makes the objects unequal.
        if (this.status != documentItemsParams.status || !Intrinsics.areEqual(this.applicant, documentItemsParams.applicant) || !Intrinsics.areEqual(this.documents, documentItemsParams.documents)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in order as (status * 31 + applicant) * 31 + documents. hashCode is
        // called on each field directly, so every field must be non-null here, even though equals
        // accepts nulls.
        return this.documents.hashCode() + ((this.applicant.hashCode() + (this.status.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DocumentItemsParams(status=");
        sb.append(this.status);
        sb.append(", applicant=");
        sb.append(this.applicant);
        sb.append(", documents=");
        sb.append(this.documents);
        sb.append(')');
        return sb.toString();
    }
}
