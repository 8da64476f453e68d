/*
 * Adapts a StateFlow into a Flow. Each collect call wraps the caller's collector in a new
 * ItemCollector, through which every upstream value passes.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public final class ItemMappingFlow implements kotlinx.coroutines.flow.Flow {

    @NotNull
    public final kotlinx.coroutines.flow.Flow source;

    public ItemMappingFlow(@NotNull kotlinx.coroutines.flow.StateFlow flow) {
        this.source = flow;
    }

    @Override
    public Object collect(@NotNull kotlinx.coroutines.flow.FlowCollector flowCollector, @NotNull Continuation continuation) {
        Object collect = this.source.collect(new ItemCollector(flowCollector), continuation);
        // The suspension marker is returned as is so the caller suspends too; any other result
        // becomes Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
