/*
 * Suspended-call state for ApplicantRepository2.ids. It carries the repository, a list slot, the
 * resumed value and a label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantIdsContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;

    public List ids;
    public Object result;
    public int label;

    public ApplicantIdsContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label before ids is re-entered with this object marks the call
        // as a resumption rather than a first entry.
        this.label |= Integer.MIN_VALUE;
        return repository.ids((List) null, (ContinuationImpl) this);
    }
}
