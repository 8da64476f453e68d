package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

import n9.H_2;

/**
 * Last stage over host messages. Each collect call wraps the downstream collector in a new
 * EmailTextCollector and collects NestedMappedFlow with it.
 */
public final class DelegatingFlow implements U9.g_2 {
    public final NestedMappedFlow upstream;

    public DelegatingFlow(NestedMappedFlow nestedMappedFlow) {
        this.upstream = nestedMappedFlow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmailTextCollector(flowCollector), continuation);
        return collect == u9.c_2.f() ? collect : H_2.a;
    }
}
