/*
 * Wraps an upstream flow so that each collection routes values through a new
 * InstanceFilteringCollector. SessionStateFlow wraps this flow again, so its values pass this
 * filter first.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedSessionFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;

    public MappedSessionFlow(kotlinx.coroutines.flow.Flow flow) {
        this.source = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object scoped = this.source.collect(new InstanceFilteringCollector(flowCollector), continuation);
        // Only the suspension marker is passed back; any other result completes with Unit.
        if (scoped == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return scoped;
        }
        return kotlin.Unit.INSTANCE;
    }
}
