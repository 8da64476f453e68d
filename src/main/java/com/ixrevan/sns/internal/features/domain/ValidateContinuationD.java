/*
 * Holds the suspended state of StripEmptyEntriesUseCase.stripEmptyEntries, with no saved locals.
 * On resume it calls that method with two null arguments and this frame.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuationD extends ContinuationImpl {
    public int label;
    public Object result;
    public final StripEmptyEntriesUseCase this$0;

    public ValidateContinuationD(StripEmptyEntriesUseCase stripEmptyEntriesUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stripEmptyEntriesUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        Object objStripEmptyEntries = this.this$0.stripEmptyEntries(null, null, this);
        // The marker check keeps a still-pending call pending. Only a finished value is handed to
        // Result.a, so the caller never sees a wrapped marker.
        if (objStripEmptyEntries == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objStripEmptyEntries;
        }
        return Result.a(objStripEmptyEntries);
    }
}
