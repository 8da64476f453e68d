/*
 * Three-argument suspend lambda bound to one topic that mirrors SocketSubscribeLogger. Each run
 * ignores its first two arguments, decrements the repository's shared subscriber count and logs
 * the topic with the new count.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import kotlin.jvm.functions.Function3;

import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SocketUnsubscribeLogger extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final String $topic;
    public final WebSocketRepositoryImpl this$0;

    public SocketUnsubscribeLogger(WebSocketRepositoryImpl webSocketRepositoryImpl, String str, Continuation continuation) {
        super(3, continuation);
        this.this$0 = webSocketRepositoryImpl;
        this.$topic = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        return new SocketUnsubscribeLogger(this.this$0, this.$topic, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The logged count is the decremented value; for example, with 3 active and topic "news"
        // this logs "unsubscribed: news, active=2". The count only stays meaningful if each
        // subscribe run is matched by exactly one unsubscribe run.
        int decrementAndGet = this.this$0.getSubscriberCount().decrementAndGet();
        SnsLog.Common.logger.d("WebSocketRepository", "unsubscribed: " + this.$topic + ", active=" + decrementAndGet, null);
        return Unit.INSTANCE;
    }
}
