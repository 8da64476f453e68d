/*
 * Holds the suspended state of LanguageUpdateUseCase.setLanguage. Each resume stores the value,
 * sets the top bit of label and calls setLanguage with two null arguments and this frame.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuationX extends ContinuationImpl {
    public int label;
    public Object result;
    public final LanguageUpdateUseCase this$0;

    public VerifyContinuationX(LanguageUpdateUseCase languageUpdateUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = languageUpdateUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        Object objLanguage = this.this$0.setLanguage(null, null, this);
        // Returning the marker unchanged tells the caller the work is still pending. A finished
        // value goes to Result.a instead.
        if (objLanguage == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objLanguage;
        }
        return Result.a(objLanguage);
    }
}
