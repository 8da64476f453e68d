/*
 * Stores a boolean flag, the resumed value and label for ApplicantRepository2.checkEnabled;
 * invokeSuspend records the value and calls checkEnabled with this continuation as its only
 * argument, returning its result unchanged.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

// Keeps the state of ApplicantRepository2.checkEnabled between suspensions.
public final class EnabledContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean enabled;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public EnabledContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // For example, a label of 2 has become -2147483646 by the time this call runs.
        return this.repository.checkEnabled(this);
    }
}
