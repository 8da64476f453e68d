package com.ixrevan.sns.internal.features.domain.mrtd;

public final class MrtdReadContinuation extends v9.d_2 {
    public Object result;
    public int label;
    public final MrtdDataSender this$0;

    public MrtdReadContinuation(MrtdDataSender mrtdDataSender, v9.d_2 continuation) {
        super(continuation);
        this.this$0 = mrtdDataSender;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells sendMrtdError it is being resumed through this continuation.
        this.label |= Integer.MIN_VALUE;
        final MrtdDataSender mrtdDataSender = this.this$0;
        Object sendMrtdError = mrtdDataSender.sendMrtdError(null, null, null, null, this);
        final Object coroutineSuspended = u9.c_2.f();
        // Wrap only a finished result, never the coroutineSuspended marker.
        Object obj2 = sendMrtdError == coroutineSuspended ? sendMrtdError : n9.r_2.a(sendMrtdError);
        return obj2;
    }
}
