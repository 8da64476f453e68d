/*
 * Suspended-call state for ApplicantRepositoryImpl.fetchString, carrying the repository, the value
 * passed on resume and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantStringContinuation extends ContinuationImpl {

    public final ApplicantRepositoryImpl repository;

    public Object result;
    public int label;

    public ApplicantStringContinuation(ApplicantRepositoryImpl applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // fetchString is re-entered with this object only after the sign bit of label is set, and
        // that bit flags a resumption instead of a new call.
        this.label |= Integer.MIN_VALUE;
        return repository.fetchString((String) null, (ContinuationImpl) this);
    }
}
