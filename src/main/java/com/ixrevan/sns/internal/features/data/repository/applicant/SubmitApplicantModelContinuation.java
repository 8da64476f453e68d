/*
 * Keeps an ApplicantModel, the resumed value and label for
 * ApplicantRepository2.submitApplicantModel. invokeSuspend records what the coroutine resumed
 * with, sets the sign bit of label, and calls submitApplicantModel with a null model and this
 * object, returning its result unchanged.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel;

// Keeps the state of ApplicantRepository2.submitApplicantModel between suspensions.
public final class SubmitApplicantModelContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ApplicantModel model;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public SubmitApplicantModelContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.submitApplicantModel(null, this);
    }
}
