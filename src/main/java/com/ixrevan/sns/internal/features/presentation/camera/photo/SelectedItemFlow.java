/*
 * Adapts a StateFlow into a Flow. Each collect call wraps the caller's collector in a new
 * ItemSelectionCollector that is bound to the CameraViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class SelectedItemFlow implements kotlinx.coroutines.flow.Flow {

    @NotNull
    public final kotlinx.coroutines.flow.Flow source;

    /**
     * Passed to each ItemSelectionCollector created in collect.
     */
    @NotNull
    public final CameraViewModel viewModel;

    public SelectedItemFlow(@NotNull kotlinx.coroutines.flow.StateFlow flow, @NotNull CameraViewModel cameraViewModel) {
        this.source = flow;
        this.viewModel = cameraViewModel;
    }

    @Override
    public Object collect(@NotNull kotlinx.coroutines.flow.FlowCollector flowCollector, @NotNull Continuation continuation) {
        // Collecting a StateFlow does not complete normally, so this call only ends through
        // suspension, cancellation or an exception.
        Object collect = this.source.collect(new ItemSelectionCollector(flowCollector, this.viewModel), continuation);
        // Any result other than the kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() marker is replaced by kotlin.Unit.INSTANCE.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
