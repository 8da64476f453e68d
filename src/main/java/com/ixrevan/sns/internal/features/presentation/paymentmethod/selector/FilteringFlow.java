package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import java.util.List;

import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class FilteringFlow implements U9.g_2 {

    public final U9.g_2 upstream;

    public final LocalizedStrings strings;
    public final List filters;

    public FilteringFlow(U9.g_2 flow, LocalizedStrings localizedStrings, List list) {
        this.upstream = flow;
        this.strings = localizedStrings;
        this.filters = list;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Each collection wraps the downstream collector in a fresh FilteringCollector, so no
        // filter state is shared between collections.
        Object collect = this.upstream.collect(new FilteringCollector(flowCollector, this.strings, this.filters), continuation);
        // A u9.c_2.f() result is passed through unchanged; any other result becomes n9.H_2.a.
        if (collect == u9.c_2.f()) {
            return collect;
        }
        return n9.H_2.a;
    }
}
