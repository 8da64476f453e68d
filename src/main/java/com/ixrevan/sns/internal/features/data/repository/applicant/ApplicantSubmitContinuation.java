/*
 * Suspended-call state for ApplicantRepositoryImpl.submit, keeping the repository, the resumed
 * value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantSubmitContinuation extends ContinuationImpl {

    public final ApplicantRepositoryImpl repository;

    public Object result;
    public int label;

    public ApplicantSubmitContinuation(ApplicantRepositoryImpl applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The label's sign bit is raised before submit runs again with this object, so submit can
        // tell a resume from a first entry.
        this.label |= Integer.MIN_VALUE;
        return repository.submit(null, null, null, null, null, null, this);
    }
}
