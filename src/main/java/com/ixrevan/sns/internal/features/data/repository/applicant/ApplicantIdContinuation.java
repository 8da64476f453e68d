/*
 * Holds the applicantId, the value the coroutine resumed with and the label of
 * ApplicantRepository2.getApplicantInfo while it is suspended; on resume, invokeSuspend stores
 * that value in result, flags label and calls getApplicantInfo again with a null id and this
 * object.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

// Keeps the state of ApplicantRepository2.getApplicantInfo between suspensions.
public final class ApplicantIdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String applicantId;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public ApplicantIdContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getApplicantInfo(null, this);
    }
}
