/*
 * Another suspended-call state for ApplicantRepository2.retryLoad, with an int slot alongside the
 * repository, result and label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;



import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantRetryLoadContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;
    public int index;
    public Object result;
    public int label;

    public ApplicantRetryLoadContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before retryLoad is called with this object marks the
        // entry as a resume rather than a new invocation.
        this.label |= Integer.MIN_VALUE;
        return repository.retryLoad(0, this);
    }
}
