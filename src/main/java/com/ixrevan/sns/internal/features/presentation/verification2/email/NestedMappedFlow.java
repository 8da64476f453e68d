package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

import n9.H_2;

/**
 * Second stage. It wraps the downstream collector in a new EmailTextFilter and collects MappedFlow
 * through it.
 */
public final class NestedMappedFlow implements U9.g_2 {
    public final MappedFlow upstream;

    public NestedMappedFlow(MappedFlow mappedFlow) {
        this.upstream = mappedFlow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmailTextFilter(flowCollector), continuation);
        return collect == u9.c_2.f() ? collect : H_2.a;
    }
}
