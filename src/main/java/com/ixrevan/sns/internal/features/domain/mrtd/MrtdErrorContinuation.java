/*
 * A Kotlin ContinuationImpl for MrtdErrorMapper.mapError that holds an untyped slot, a String and
 * an MRTDError beside the resumed value and step counter.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import com.ixrevan.sns.internal.features.data.model.common.MRTDError;

public final class MrtdErrorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public String L$1;
    public MRTDError L$2;
    public Object result;
    public int label;
    public final MrtdErrorMapper this$0;

    public MrtdErrorContinuation(MrtdErrorMapper mrtdErrorMapper, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mrtdErrorMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final MrtdErrorMapper mrtdErrorMapper = this.this$0;
        // Resuming calls mapError with two null arguments and this object, and returns its result
        // without wrapping it.
        return mrtdErrorMapper.mapError(null, null, this);
    }
}
