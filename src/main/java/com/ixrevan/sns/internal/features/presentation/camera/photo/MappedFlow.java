package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;

    public MappedFlow(kotlinx.coroutines.flow.Flow source) {
        this.source = source;
    }

    /**
     * Each collect wraps the downstream collector in a new ItemsListMapper. Any result other than
     * kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() becomes kotlin.Unit.INSTANCE.
     */
    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new ItemsListMapper(flowCollector), continuation);
        return collected == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : kotlin.Unit.INSTANCE;
    }
}
