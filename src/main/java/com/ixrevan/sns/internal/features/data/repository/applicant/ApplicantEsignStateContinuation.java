/*
 * Suspended-call state for ApplicantRepository2.esignState. It stores the repository, a request
 * slot, the resumed value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantEsignStateContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;

    public EsignProvideDataRequest esignState;
    public Object result;
    public int label;

    public ApplicantEsignStateContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label before calling esignState again with this object lets that
        // method see that it is being resumed rather than started.
        this.label |= Integer.MIN_VALUE;
        return repository.esignState((EsignProvideDataRequest) null, (ContinuationImpl) this);
    }
}
