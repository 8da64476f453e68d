package com.ixrevan.sns.internal.features.data.repository.socket;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;
import n9.s_2;
import u9.c_2;
import v9.b_2;
import v9.m_2;

/**
 * Maps a connection state to whether it equals CONNECTED. Every other state, including
 * DISCONNECTED, maps to false.
 */
public final class ConnectedStateMapper extends m_2 implements Function2 {
    public Object state;

    public ConnectedStateMapper(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectedStateMapper connectedStateMapper = new ConnectedStateMapper(continuation);
        connectedStateMapper.state = obj;
        return connectedStateMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WebSocketRepository$ConnectionState connectionState = (WebSocketRepository$ConnectionState) obj;
        Continuation continuation = (Continuation) obj2;
        ConnectedStateMapper connectedStateMapper = new ConnectedStateMapper(continuation);
        connectedStateMapper.state = connectionState;
        return connectedStateMapper.invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        // The comparison is by reference, and a null state compares unequal and so yields false.
        return b_2.a(((WebSocketRepository$ConnectionState) this.state) == WebSocketRepository$ConnectionState.CONNECTED);
    }
}
