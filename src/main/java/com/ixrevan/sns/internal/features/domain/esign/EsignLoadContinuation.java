/*
 * Resumes LoadEsignUseCase.invoke after a suspension: the resumed value is stored in result, the
 * sign bit of label is set, and invoke is called again with a null first argument and this object
 * as its continuation.
 */
package com.ixrevan.sns.internal.features.domain.esign;

public final class EsignLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final LoadEsignUseCase useCase;

    public EsignLoadContinuation(LoadEsignUseCase esignLoadUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.useCase = esignLoadUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE keeps the low bits; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        Object objLoad = this.useCase.invoke(null, this);
        // This is an identity test, not equals. Only the exact COROUTINE_SUSPENDED instance skips wrapping
        // by ResultBox.box.
        if (objLoad == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objLoad;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objLoad);
    }
}
