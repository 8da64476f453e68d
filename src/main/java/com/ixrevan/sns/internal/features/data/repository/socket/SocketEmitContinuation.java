/*
 * Resume frame for SocketEventCollector.emit: it stores the resumed value, sets the top bit of
 * resultState while keeping the other bits, and calls emit again with a null value and itself.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import kotlin.coroutines.Continuation;

import v9.d_2;

public final class SocketEmitContinuation extends d_2 {
    public Object result;
    public int resultState;
    public final SocketEventCollector this$0;

    public SocketEmitContinuation(SocketEventCollector socketEventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = socketEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed for the collector's state machine
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
