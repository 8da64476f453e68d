package com.ixrevan.sns.internal.features.data.repository.socket;

import D9.o_2;

import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.log.SnsLog;

import n9.H_2;
import n9.s_2;
import u9.c_2;
import v9.m_2;

/**
 * Decrements the shared subscriberCount for $topic and logs the remaining total. Both flow
 * arguments are ignored.
 */
public final class SocketUnsubscribeLogger extends m_2 implements o_2 {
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
        return new SocketUnsubscribeLogger(this.this$0, this.$topic, continuation).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        // The count is not clamped. An unsubscribe with no matching subscribe takes it from 0 to
        // -1.
        int decrementAndGet = this.this$0.subscriberCount.decrementAndGet();
        SnsLog.Common.logger.d("WebSocketRepository", "unsubscribed: " + this.$topic + ", active=" + decrementAndGet, null);
        return H_2.a;
    }
}
