/*
 * Three-argument suspend lambda run when the socket flow finishes. It ignores its first two
 * arguments and passes the dynamic data repository's job, if one is set, to D0_2.a_2.a. Only after
 * that does it mark the connection DISCONNECTED with the reason "socket flow completed".
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import D9.o_2;

import R9.D0_2;

import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository;

import kotlin.coroutines.Continuation;

import n9.H_2;
import n9.s_2;
import u9.c_2;
import v9.m_2;

public final class SocketCompletionHandler extends m_2 implements o_2 {
    public final WebSocketRepositoryImpl this$0;

    public SocketCompletionHandler(WebSocketRepositoryImpl webSocketRepositoryImpl, Continuation continuation) {
        super(3, continuation);
        this.this$0 = webSocketRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Continuation continuation = (Continuation) obj3;
        return new SocketCompletionHandler(this.this$0, continuation).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        D0_2 coroutineJob = ((DynamicDataRepository) this.this$0.dynamicRepository).job;
        // With no job set that call is skipped, but the state still moves to DISCONNECTED.
        if (coroutineJob != null) {
            D0_2.a_2.a(coroutineJob, null, 1, null);
        }
        this.this$0.setConnectionState(WebSocketRepository$ConnectionState.DISCONNECTED, "socket flow completed");
        return H_2.a;
    }
}
