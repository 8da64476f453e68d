package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

public final class MappedFlow implements U9.g_2 {
    public final U9.g_2 source;

    public MappedFlow(U9.g_2 source) {
        this.source = source;
    }

    /**
     * Each collect wraps the downstream collector in a new ItemsListMapper. Any result other than
     * u9.c_2.f() becomes n9.H_2.a.
     */
    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new ItemsListMapper(flowCollector), continuation);
        return collected == u9.c_2.f() ? collected : n9.H_2.a;
    }
}
