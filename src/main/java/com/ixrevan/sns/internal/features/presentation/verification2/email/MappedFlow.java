package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;

import n9.H_2;

/**
 * First stage over host messages. Each collection wraps the downstream collector in an
 * EmailMatchingFilter that also holds the view model.
 */
public final class MappedFlow implements U9.g_2 {
    public final U9.g_2 upstream;
    public final EmailViewModel viewModel;

    public MappedFlow(U9.g_2 flow, EmailViewModel emailViewModel) {
        this.upstream = flow;
        this.viewModel = emailViewModel;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmailMatchingFilter(flowCollector, this.viewModel), continuation);
        return collect == u9.c_2.f() ? collect : H_2.a;
    }
}
