package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedSessionFlow implements U9.g_2 {
    public final U9.g_2 source;

    public MappedSessionFlow(U9.g_2 flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // A new InstanceFilteringCollector is built per collect call, so concurrent collectors
        // stay independent.
        Object scoped = this.source.collect(new InstanceFilteringCollector(flowCollector), continuation);
        if (scoped == u9.c_2.f()) {
            return scoped;
        }
        return n9.H_2.a;
    }
}
