/*
 * Suspended-call state for ApplicantRepository2.retryLoad, holding the repository, the resumed
 * value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;


import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantRetryContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;

    public Object result;
    public int label;

    public ApplicantRetryContinuation(ApplicantRepository2 applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's top bit is set before retryLoad is re-entered with this object, which lets
        // retryLoad recognise a resumption.
        this.label |= Integer.MIN_VALUE;
        return repository.retryLoad(0, this);
    }
}
