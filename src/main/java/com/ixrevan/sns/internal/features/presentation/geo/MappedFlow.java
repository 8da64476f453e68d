package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Each source value is routed through a MappingCollector built from this flow's title, subtitle
 * and items.
 */
public final class MappedFlow implements U9.g_2 {

    public final U9.g_2 source;
    public final List items;
    public final String subtitle;
    public final String title;

    public MappedFlow(U9.g_2 source, String title, String subtitle, List items) {
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    @Override
    public Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new MappingCollector(flowCollector, this.title, this.subtitle, this.items), continuation);
        // Only a result equal to u9.c_2.f() is passed up. Every other collect result becomes
        // n9.H_2.a.
        return objCollect == u9.c_2.f() ? objCollect : n9.H_2.a;
    }
}
