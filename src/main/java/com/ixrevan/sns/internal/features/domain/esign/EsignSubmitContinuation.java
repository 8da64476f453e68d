/*
 * Resumes UploadUseCase.provideData after a suspension by storing the resumed value, setting
 * label's sign bit and calling provideData again with this object, wrapping any finished result.
 */
package com.ixrevan.sns.internal.features.domain.esign;

public final class EsignSubmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final UploadUseCase useCase;

    public EsignSubmitContinuation(UploadUseCase esignSubmitUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.useCase = esignSubmitUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; for example, label 2 becomes 0x80000002, so the step number
        // stays readable.
        this.label |= Integer.MIN_VALUE;
        // Both data arguments are null; provideData is handed this continuation, whose result
        // field holds the resumed value.
        Object objSubmit = this.useCase.provideData(null, null, this);
        // Only the exact COROUTINE_SUSPENDED instance is returned unwrapped; every other submit result goes
        // through ResultBox.box.
        if (objSubmit == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objSubmit;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objSubmit);
    }
}
