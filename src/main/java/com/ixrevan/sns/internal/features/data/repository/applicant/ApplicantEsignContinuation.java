/*
 * Suspended-call state for ApplicantRepository2.esign. It keeps the repository, an esign request
 * slot, the value delivered on resume and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantEsignContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;
    public EsignConfirmRequest esign;

    public Object result;
    public int label;

    public ApplicantEsignContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before esign is re-entered with this object, and that bit
        // is what separates a resumption from a new call.
        this.label |= Integer.MIN_VALUE;
        return repository.esign((EsignConfirmRequest) null, (ContinuationImpl) this);
    }
}
