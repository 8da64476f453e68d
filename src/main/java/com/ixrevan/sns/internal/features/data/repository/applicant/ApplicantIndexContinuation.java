/*
 * Suspended-call state for ApplicantRepository2.index, with an int slot besides the repository,
 * resumed value and label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantIndexContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;
    public int index;
    public Object result;
    public int label;

    public ApplicantIndexContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label is raised before index is re-entered with this object, so the
        // method can distinguish a resume from a new call.
        this.label |= Integer.MIN_VALUE;
        return repository.index(0, this);
    }
}
