package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Passes every collection of source through an ItemCollector wrapping the downstream collector.
 */
public final class ItemMappingFlow implements U9.g_2 {

    @NotNull
    public final U9.g_2 source;

    public ItemMappingFlow(@NotNull U9.P_2 flow) {
        this.source = flow;
    }

    @Override
    public Object collect(@NotNull U9.h_2 flowCollector, @NotNull Continuation continuation) {
        // A new collector is built per collect call, so collectors never share wrapper state.
        Object collect = this.source.collect(new ItemCollector(flowCollector), continuation);
        return collect == u9.c_2.f() ? collect : n9.H_2.a;
    }
}
