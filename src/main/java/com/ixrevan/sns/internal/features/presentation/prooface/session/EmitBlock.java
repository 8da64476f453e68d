/*
 * Two-parameter suspend lambda that yields its first argument as its result. Each call to invoke
 * or create makes a new instance holding that argument, and invokeSuspend returns it after
 * checking that the resume value is not a failure.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EmitBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public EmitBlock(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EmitBlock emitBlock = new EmitBlock(continuation);
        emitBlock.value = obj;
        return emitBlock;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A new instance is used rather than this one, so the value field belongs to a single
        // call.
        EmitBlock emitBlock = new EmitBlock((Continuation) continuation);
        emitBlock.value = value;
        return emitBlock.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        return this.value;
    }
}
