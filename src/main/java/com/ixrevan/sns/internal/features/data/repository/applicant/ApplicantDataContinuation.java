/*
 * Suspended-call state for ApplicantRepository2.data that also boxes the finished value when the
 * call completes on resume.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.utils.ResultBox;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplicantDataContinuation extends ContinuationImpl {

    public final ApplicantRepository2 repository;

    public Object result;
    public int label;

    public ApplicantDataContinuation(ApplicantRepository2 applicantRepository2, ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objData = repository.data(this);
        // The COROUTINE_SUSPENDED marker is passed back unchanged so the caller suspends as well.
        // Only a finished value is wrapped by ResultBox.box before it is returned.
        if (objData == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objData;
        }
        return ResultBox.box(objData);
    }
}
