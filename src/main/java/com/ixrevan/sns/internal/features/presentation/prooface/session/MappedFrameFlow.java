package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedFrameFlow implements U9.g_2 {
    public final U9.g_2 source;

    public MappedFrameFlow(U9.g_2 flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Each collect wraps downstream in a new NetworkResultFilter; other return values become
        // n9.H_2.a.
        Object scoped = this.source.collect(new NetworkResultFilter(flowCollector), continuation);
        if (scoped == u9.c_2.f()) {
            return scoped;
        }
        return n9.H_2.a;
    }
}
