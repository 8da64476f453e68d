package com.ixrevan.sns.internal.features.data.repository.socket;

import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;
import n9.s_2;
import u9.c_2;
import v9.m_2;

/**
 * Runs on socket start. It ignores its first argument and calls refresh on the dynamic repository
 * once per invocation.
 */
public final class SocketStartHandler extends m_2 implements Function2 {
    public final WebSocketRepositoryImpl this$0;

    public SocketStartHandler(WebSocketRepositoryImpl webSocketRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = webSocketRepositoryImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SocketStartHandler(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        return new SocketStartHandler(this.this$0, continuation).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        ((DynamicDataRepository) this.this$0.dynamicRepository).refresh();
        return H_2.a;
    }
}
