/*
 * Three-argument suspend lambda that logs a socket flow failure. It ignores its first argument,
 * takes the second as the Throwable and writes an error with the tag "WebSocketRepository". It
 * only logs and returns Unit, so the Throwable is not rethrown from here.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;


import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.log.SnsLog;


public final class SocketErrorLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public Throwable cause;

    public SocketErrorLogger(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        SocketErrorLogger socketErrorLogger = new SocketErrorLogger(continuation);
        socketErrorLogger.cause = th;
        return socketErrorLogger.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // A Throwable with no message is logged as "socket flow exception: null".
        SnsLog.Common.logger.e("WebSocketRepository", "socket flow exception: " + this.cause.getMessage(), null);
        return kotlin.Unit.INSTANCE;
    }
}
