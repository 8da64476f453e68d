/*
 * Wraps a source of type U9.g_2 so that each collection passes values through a new
 * InstanceFilterCollector around the downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedSegmentFlow implements U9.g_2 {
    public final U9.g_2 source;

    public MappedSegmentFlow(U9.g_2 flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object scoped = this.source.collect(new InstanceFilterCollector(flowCollector), continuation);
        // A result equal to u9.c_2.f() is returned as is; any other result becomes n9.H_2.a.
        if (scoped == u9.c_2.f()) {
            return scoped;
        }
        return n9.H_2.a;
    }
}
