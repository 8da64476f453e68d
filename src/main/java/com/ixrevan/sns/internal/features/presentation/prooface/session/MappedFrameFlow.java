/*
 * Wraps any upstream flow so that its values reach the downstream collector only through a
 * NetworkResultFilter. One filter is created for each collection.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedFrameFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;

    public MappedFrameFlow(kotlinx.coroutines.flow.Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        // Each collect wraps downstream in a new NetworkResultFilter; other return values become
        // kotlin.Unit.INSTANCE.
        Object scoped = this.source.collect(new NetworkResultFilter(flowCollector), continuation);
        // The suspension marker must go back unchanged so that the caller suspends as well.
        if (scoped == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return scoped;
        }
        return kotlin.Unit.INSTANCE;
    }
}
