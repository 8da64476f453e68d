/*
 * Keeps an ApplicantDataForm, the resumed value and label for
 * ApplicantRepository2.submitApplicantDataForm. invokeSuspend records the value, flags label and
 * re-enters submitApplicantDataForm with a null form and itself, then hands back the outcome,
 * boxed through ResultBox when it is a finished value.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm;

// Keeps the state of ApplicantRepository2.submitApplicantDataForm between suspensions.
public final class SubmitApplicantDataFormContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ApplicantDataForm model;
    public Object result;
    public int label;
    public final ApplicantRepository2 repository;

    public SubmitApplicantDataFormContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        // The COROUTINE_SUSPENDED check must stay: ContinuationImpl detects suspension by identity
        // with that marker, so a boxed marker would be taken as a finished result.
        Object objSubmitApplicantDataForm = this.repository.submitApplicantDataForm(null, this);
        // Boxes the result unless the call suspended again.
        return objSubmitApplicantDataForm == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objSubmitApplicantDataForm : com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objSubmitApplicantDataForm);
    }
}
