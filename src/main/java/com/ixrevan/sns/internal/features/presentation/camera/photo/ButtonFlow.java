/*
 * Adapts a MutableStateFlow into a plain Flow. Each collect call wraps the caller's collector in a
 * new ButtonCollector, so every upstream value passes through that wrapper.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class ButtonFlow implements kotlinx.coroutines.flow.Flow {

    @NotNull
    public final kotlinx.coroutines.flow.Flow source;

    public ButtonFlow(@NotNull kotlinx.coroutines.flow.MutableStateFlow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(@NotNull kotlinx.coroutines.flow.FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object collect = this.source.collect(new ButtonCollector(flowCollector), continuation);
        // The suspension marker is passed back unchanged so the caller suspends too, and any
        // completed result is turned into Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
