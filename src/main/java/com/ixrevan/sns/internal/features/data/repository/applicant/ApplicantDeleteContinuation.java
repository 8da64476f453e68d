/*
 * Suspended-call state for ApplicantRepositoryImpl.delete, holding the repository, the resumed
 * value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantDeleteContinuation extends ContinuationImpl {

    public final ApplicantRepositoryImpl repository;

    public Object result;
    public int label;

    public ApplicantDeleteContinuation(ApplicantRepositoryImpl applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marking the label's top bit before calling delete with this same object lets delete
        // recognise a resume instead of a first call.
        this.label |= Integer.MIN_VALUE;
        return repository.delete(this);
    }
}
