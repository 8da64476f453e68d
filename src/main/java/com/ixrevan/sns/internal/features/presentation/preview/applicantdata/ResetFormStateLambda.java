package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


/**
 * Takes the current ViewState and returns a copy whose first field is replaced by kotlin.collections.CollectionsKt.emptyList(). The
 * body returns right away and never suspends.
 */
public final class ResetFormStateLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object state;

    public ResetFormStateLambda(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetFormStateLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResetFormStateLambda lambda = new ResetFormStateLambda(continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // 62 is binary 111110. Bit 0 is clear, so the first argument is applied, and each set bit
        // keeps that field's current value.
        kotlin.ResultKt.throwOnFailure(obj);
        // Mask 62: only the first field is replaced, the others keep their current values
        return ViewState.copy$default((ViewState) this.state, kotlin.collections.CollectionsKt.emptyList(), null, null, null, null, false, 62);
    }
}
