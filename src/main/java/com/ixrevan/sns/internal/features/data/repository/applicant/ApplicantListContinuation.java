/*
 * Suspended-call state for ApplicantRepositoryImpl.fetchList, holding the repository, the value
 * passed on resume and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantListContinuation extends ContinuationImpl {

    public final ApplicantRepositoryImpl repository;

    public Object result;
    public int label;

    public ApplicantListContinuation(ApplicantRepositoryImpl applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // fetchList is re-entered with this object after the sign bit of label is set, and that
        // bit marks a resume as opposed to an initial call.
        this.label |= Integer.MIN_VALUE;
        return repository.fetchList((List) null, (ContinuationImpl) this);
    }
}
