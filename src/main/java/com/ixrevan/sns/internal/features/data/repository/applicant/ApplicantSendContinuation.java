/*
 * Suspended-call state for ApplicantDataLoader.load, holding the loader, the resumed value and a
 * label.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantSendContinuation extends ContinuationImpl {

    public final ApplicantDataLoader repository;

    public Object result;
    public int label;

    public ApplicantSendContinuation(ApplicantDataLoader applicantDataLoader, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantDataLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is switched on before load is re-entered with this object,
        // separating a resumption from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return repository.load(null, this);
    }
}
