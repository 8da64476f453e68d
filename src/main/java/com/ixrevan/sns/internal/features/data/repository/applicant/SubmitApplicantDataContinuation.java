/*
 * Keeps an ApplicantDataModel, the resumed value and label for
 * ApplicantRepository2.submitApplicantData. On resume, invokeSuspend sets result, sets the sign
 * bit of label and re-enters submitApplicantData with a null model and this object; its return, a
 * final value or COROUTINE_SUSPENDED, is passed straight back.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataModel;

// Keeps the state of ApplicantRepository2.submitApplicantData between suspensions.
public final class SubmitApplicantDataContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ApplicantDataModel model;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public SubmitApplicantDataContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.submitApplicantData(null, this);
    }
}
