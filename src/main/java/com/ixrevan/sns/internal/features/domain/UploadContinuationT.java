/*
 * Holds the suspended state of ApplicantSubmitUseCase.submitApplicant, keeping the applicant,
 * applicant id and language across suspensions. On resume it calls submitApplicant again with a
 * null argument and this frame. It returns the suspension marker unchanged and otherwise passes
 * the value through Result.a.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuationT extends ContinuationImpl {
    public Applicant applicant;
    /**
     * applicantId and language are never set in this class; only the resumed method writes and
     * reads them.
     */
    public String applicantId;
    public String language;
    public int label;
    public Object result;
    public final ApplicantSubmitUseCase this$0;

    public UploadContinuationT(ApplicantSubmitUseCase applicantSubmitUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = applicantSubmitUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        Object objSubmitApplicant = this.this$0.submitApplicant(null, this);
        if (objSubmitApplicant == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objSubmitApplicant;
        }
        return Result.a(objSubmitApplicant);
    }
}
