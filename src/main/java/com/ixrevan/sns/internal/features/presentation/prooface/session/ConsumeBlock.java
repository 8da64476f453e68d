/*
 * Two-parameter suspend lambda that returns its first argument unchanged. invoke and create each
 * build a fresh instance that holds the value. invokeSuspend rethrows a failed resume result and
 * otherwise returns the held value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConsumeBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object value;
    public ConsumeBlock(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConsumeBlock consumeBlock = new ConsumeBlock(continuation);
        consumeBlock.value = obj;
        return consumeBlock;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A new instance per call keeps separate invocations from sharing the value field. The
        // second argument is the caller's continuation.
        ConsumeBlock consumeBlock = new ConsumeBlock((Continuation) continuation);
        consumeBlock.value = value;
        return consumeBlock.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // invoke passes Unit.INSTANCE, so this throws only when the block is resumed with a
        // failure.
        ResultKt.throwOnFailure(obj);
        return this.value;
    }
}
