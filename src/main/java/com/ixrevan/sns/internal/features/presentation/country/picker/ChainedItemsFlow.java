package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class ChainedItemsFlow implements U9.g_2 {
    public final MappedItemsFlow upstream;

    public ChainedItemsFlow(MappedItemsFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // MappedItemsFlow runs first, so FirstElementMapper sees only what NonEmptySetFilter
        // passes on.
        Object objCollect = this.upstream.collect(new FirstElementMapper(flowCollector), continuation);
        return objCollect == u9.c_2.f() ? objCollect : H_2.a;
    }
}
