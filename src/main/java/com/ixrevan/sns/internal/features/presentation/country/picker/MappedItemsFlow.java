package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class MappedItemsFlow implements U9.g_2 {
    public final U9.g_2 upstream;

    public MappedItemsFlow(U9.g_2 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Every collection wraps the given collector in a new NonEmptySetFilter, so collectors
        // share no filter state.
        Object objCollect = this.upstream.collect(new NonEmptySetFilter(flowCollector), continuation);
        return objCollect == u9.c_2.f() ? objCollect : H_2.a;
    }
}
