/*
 * Holds the suspended state of AgreementAcceptUseCase.acceptAgreement and keeps one applicant
 * across suspensions.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuationV extends ContinuationImpl {
    public Applicant applicant;
    public int label;
    public Object result;
    public final AgreementAcceptUseCase this$0;

    public UploadContinuationV(AgreementAcceptUseCase agreementAcceptUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = agreementAcceptUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // All reference arguments are null and the flag is false on this path, so after resuming
        // the state must come from this frame. A finished value passes through Result.a, while the
        // suspension marker is returned untouched.
        Object objAcceptAgreement = this.this$0.acceptAgreement(null, null, null, false, this);
        if (objAcceptAgreement == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objAcceptAgreement;
        }
        return Result.a(objAcceptAgreement);
    }
}
