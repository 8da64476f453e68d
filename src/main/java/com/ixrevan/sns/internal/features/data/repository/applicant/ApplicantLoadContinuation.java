/*
 * Suspended-call state for ApplicantRepository2.loadApplicant, holding the repository, the resumed
 * value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantLoadContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;

    public Object result;
    public int label;

    public ApplicantLoadContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Turning on the sign bit of label before loadApplicant runs again with this object
        // signals that the call is being resumed.
        this.label |= Integer.MIN_VALUE;
        return repository.loadApplicant(this);
    }
}
