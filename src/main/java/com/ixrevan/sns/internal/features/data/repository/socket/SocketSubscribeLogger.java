/*
 * Two-argument suspend lambda bound to one topic. Each run increments the repository's shared
 * subscriber count and logs the topic with the new count. It ignores its argument, and
 * SocketUnsubscribeLogger undoes the count with a matching decrement.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SocketSubscribeLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The topic is used only in the log line and is copied into every instance made by create and
     * invoke.
     */
    public final String $topic;
    public final WebSocketRepositoryImpl this$0;

    public SocketSubscribeLogger(WebSocketRepositoryImpl webSocketRepositoryImpl, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = webSocketRepositoryImpl;
        this.$topic = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SocketSubscribeLogger(this.this$0, this.$topic, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return new SocketSubscribeLogger(this.this$0, this.$topic, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The logged count is the value returned by this same increment call; for example, with 2
        // active and topic "news" this logs "subscribed: news, active=3".
        int incrementAndGet = this.this$0.getSubscriberCount().incrementAndGet();
        SnsLog.Common.logger.d("WebSocketRepository", "subscribed: " + this.$topic + ", active=" + incrementAndGet, null);
        return Unit.INSTANCE;
    }
}
