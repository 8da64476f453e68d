/*
 * Suspend predicate over a ScaleState that yields true only when scale is exactly 1.0f.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsFullScaleBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public IsFullScaleBlock(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        IsFullScaleBlock isFullScaleBlock = new IsFullScaleBlock(continuation);
        isFullScaleBlock.value = obj;
        return isFullScaleBlock;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast happens before any work, so an argument of another type fails at once with
        // ClassCastException.
        ScaleState scaleState = (ScaleState) value;
        IsFullScaleBlock isFullScaleBlock = new IsFullScaleBlock((Continuation) continuation);
        isFullScaleBlock.value = scaleState;
        return isFullScaleBlock.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The comparison is exact, so 0.99999f or 1.0001f gives false and only precisely 1.0f
        // passes. The answer is boxed as a Boolean.
        return Boxing.boxBoolean(((ScaleState) this.value).scale == 1.0f);
    }
}
