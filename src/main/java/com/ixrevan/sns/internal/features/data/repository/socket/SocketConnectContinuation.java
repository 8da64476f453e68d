/*
 * Resume frame for WebSocketRepositoryImpl.withLiveIfPossible2, which it calls again with itself
 * after storing the resumed value. The L$ fields give that method typed slots for a String, an
 * AppData and a DynamicDataSource.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataSource;
import com.ixrevan.sns.internal.features.domain.appdata.AppData;

import v9.d_2;

public final class SocketConnectContinuation extends d_2 {
    public String L$0;
    public AppData L$1;
    public DynamicDataSource L$2;
    public Object result;
    public int resultState;
    public final WebSocketRepositoryImpl this$0;

    public SocketConnectContinuation(WebSocketRepositoryImpl webSocketRepositoryImpl, d_2 continuation) {
        super(continuation);
        this.this$0 = webSocketRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed for the repository's state machine
        this.resultState |= Integer.MIN_VALUE;
        // Both leading arguments are passed as null here. The OR above keeps the low 31 bits, so a
        // resultState of 1 becomes 0x80000001.
        return this.this$0.withLiveIfPossible2(null, null, this);
    }
}
