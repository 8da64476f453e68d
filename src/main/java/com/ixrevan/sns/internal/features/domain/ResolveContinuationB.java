/*
 * Holds the suspended state of StepSubmitUseCase.submit. On resume it calls submit again with a
 * null argument and this frame. It returns the suspension marker as is and otherwise passes the
 * value through ResultBox.box.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuationB extends ContinuationImpl {
    /**
     * paymentSource and useCase are never set in this class; they carry values across a
     * suspension. useCase is a separate field from the this$0 that is called.
     */
    public PaymentSourceInfo paymentSource;
    public StepSubmitUseCase useCase;
    public Object result;
    public int label;
    public final StepSubmitUseCase this$0;

    public ResolveContinuationB(StepSubmitUseCase stepSubmitUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stepSubmitUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        Object objSubmitStep = this.this$0.submit(null, this);
        if (objSubmitStep == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objSubmitStep;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objSubmitStep);
    }
}
