/*
 * A Kotlin ContinuationImpl whose resumption calls MrtdDataSender.sendMrtdError with four null
 * arguments and this object. It keeps only the resumed value and a step counter.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

public final class MrtdReadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final MrtdDataSender this$0;

    public MrtdReadContinuation(MrtdDataSender mrtdDataSender, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mrtdDataSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final MrtdDataSender mrtdDataSender = this.this$0;
        Object sendMrtdError = mrtdDataSender.sendMrtdError(null, null, null, null, this);
        final Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // The suspended marker is returned untouched; any other result is wrapped with
        // ResultBox.box, so a caller resuming here receives a boxed value.
        Object obj2 = sendMrtdError == coroutineSuspended ? sendMrtdError : com.ixrevan.sns.internal.features.data.utils.ResultBox.box(sendMrtdError);
        return obj2;
    }
}
