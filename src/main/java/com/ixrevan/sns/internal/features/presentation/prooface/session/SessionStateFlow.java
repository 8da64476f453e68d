package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SessionStateFlow implements U9.g_2 {
    public final MappedSessionFlow source;

    public SessionStateFlow(MappedSessionFlow mappedSessionFlow) {
        this.source = mappedSessionFlow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Each collect wraps the downstream collector in a fresh ActiveFilteringCollector, so two
        // collectors never share filter state.
        Object scoped = this.source.collect(new ActiveFilteringCollector(flowCollector), continuation);
        if (scoped == u9.c_2.f()) {
            return scoped;
        }
        return n9.H_2.a;
    }
}
