/*
 * Holds the suspended state of SubmitUseCase.submit. Each resume records the delivered value, sets
 * the top bit of label and re-enters submit with two null arguments and this frame.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubmitContinuationP extends ContinuationImpl {
    public int label;
    public Object result;
    public final SubmitUseCase this$0;

    public SubmitContinuationP(SubmitUseCase submitUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = submitUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // Both arguments are null on this path, so only result, label and the frame itself carry
        // state back into submit.
        Object objSubmit = this.this$0.submit(null, null, this);
        // The suspension marker is returned unwrapped. Other values are boxed as a kotlin.Result.
        if (objSubmit == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objSubmit;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objSubmit);
    }
}
