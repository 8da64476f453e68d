/*
 * Two-argument suspend lambda that ignores its argument and, each time it runs, asks the dynamic
 * data repository to refresh, then returns Unit.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SocketStartHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WebSocketRepositoryImpl this$0;

    public SocketStartHandler(WebSocketRepositoryImpl webSocketRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = webSocketRepositoryImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Nothing is captured from the argument; the new instance shares only the repository
        // reference.
        return new SocketStartHandler(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Runs the body straight away on a new instance, and because the body never suspends the
        // result is Unit.
        return new SocketStartHandler(this.this$0, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows a failed resume result, so refresh is not reached in that case.
        ResultKt.throwOnFailure(obj);
        ((DynamicDataRepository) this.this$0.getDynamicRepository()).refresh();
        return Unit.INSTANCE;
    }
}
