/*
 * Suspended-call state for ApplicantRepositoryImpl.sync, holding the repository, the value
 * delivered on resume and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantSyncContinuation extends ContinuationImpl {

    public final ApplicantRepositoryImpl repository;

    public Object result;
    public int label;

    public ApplicantSyncContinuation(ApplicantRepositoryImpl applicantRepositoryImpl, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label before sync is re-entered with this object marks the call
        // as continuing rather than starting.
        this.label |= Integer.MIN_VALUE;
        return repository.sync(null, null, null, null, null, null, null, this);
    }
}
