/*
 * Suspended-call state for ApplicantRepository2.getApplicant, holding the repository, the resumed
 * value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantFetchContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;

    public Object result;
    public int label;

    public ApplicantFetchContinuation(ApplicantRepository2 applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit is turned on before getApplicant is re-entered with this object, so
        // a resume can be told apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return repository.getApplicant(this);
    }
}
