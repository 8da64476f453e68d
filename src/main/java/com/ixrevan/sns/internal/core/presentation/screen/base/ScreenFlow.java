package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.presentation.verification2.host.MappingFlow;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class ScreenFlow implements U9.g_2 {
    public final MappingFlow host;

    public ScreenFlow(MappingFlow mappingFlow) {
        this.host = mappingFlow;
    }

    /**
     * Wraps the caller's collector in a StateFilterFlowCollector.
     */
    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object result = this.host.collect(new StateFilterFlowCollector(flowCollector), continuation);
        // A result identical to u9.c_2.f() is returned as is, and anything else becomes H_2.a.
        return result == u9.c_2.f() ? result : H_2.a;
    }
}
