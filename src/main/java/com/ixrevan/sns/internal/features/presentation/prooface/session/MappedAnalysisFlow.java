package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedAnalysisFlow implements U9.g_2 {
    public final SegmentSendFlow source;

    public MappedAnalysisFlow(SegmentSendFlow segmentSendFlow) {
        this.source = segmentSendFlow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Each collect gets its own FalseFilterCollector; the result of u9.c_2.f() is passed
        // straight back.
        Object scoped = this.source.collect(new FalseFilterCollector(flowCollector), continuation);
        if (scoped == u9.c_2.f()) {
            return scoped;
        }
        return n9.H_2.a;
    }
}
