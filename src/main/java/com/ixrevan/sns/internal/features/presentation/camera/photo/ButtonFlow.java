package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Each collection wraps the downstream collector in a new ButtonCollector. No view model is
 * involved.
 */
public final class ButtonFlow implements U9.g_2 {

    @NotNull
    public final U9.g_2 source;

    public ButtonFlow(@NotNull U9.B_2 flow) {
        this.source = flow;
    }

    @Override
    public Object collect(@NotNull U9.h_2 flowCollector, @NotNull Continuation continuation) {
        Object collect = this.source.collect(new ButtonCollector(flowCollector), continuation);
        return collect == u9.c_2.f() ? collect : n9.H_2.a;
    }
}
