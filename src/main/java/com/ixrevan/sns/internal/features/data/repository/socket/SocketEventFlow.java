/*
 * Flow wrapper that collects its upstream through a SocketEventCollector built from the downstream
 * collector and the repository, so every upstream value passes through that collector first.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import U9.g_2;
import U9.h_2;

import kotlin.coroutines.Continuation;

import n9.H_2;
import u9.c_2;

public final class SocketEventFlow implements g_2 {
    public final g_2 upstream;
    public final WebSocketRepositoryImpl processor;

    public SocketEventFlow(g_2 upstream, WebSocketRepositoryImpl webSocketRepositoryImpl) {
        this.upstream = upstream;
        this.processor = webSocketRepositoryImpl;
    }

    @Override
    public final Object collect(h_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new SocketEventCollector(flowCollector, this.processor), continuation);
        // The value from c_2.f() is passed back unchanged; any other result is replaced by H_2.a.
        if (collect == c_2.f()) {
            return collect;
        }
        return H_2.a;
    }
}
