package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Each collection goes through a new ItemSelectionCollector bound to the downstream collector and
 * the view model.
 */
public final class SelectedItemFlow implements U9.g_2 {

    @NotNull
    public final U9.g_2 source;

    @NotNull
    public final CameraViewModel viewModel;

    public SelectedItemFlow(@NotNull U9.P_2 flow, @NotNull CameraViewModel cameraViewModel) {
        this.source = flow;
        this.viewModel = cameraViewModel;
    }

    @Override
    public Object collect(@NotNull U9.h_2 flowCollector, @NotNull Continuation continuation) {
        Object collect = this.source.collect(new ItemSelectionCollector(flowCollector, this.viewModel), continuation);
        // Any result other than the u9.c_2.f() marker is replaced by n9.H_2.a.
        return collect == u9.c_2.f() ? collect : n9.H_2.a;
    }
}
