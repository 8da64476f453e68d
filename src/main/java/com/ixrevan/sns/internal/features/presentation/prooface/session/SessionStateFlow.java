/*
 * Filters session state values. Each collection passes a new ActiveFilteringCollector to
 * MappedSessionFlow, which wraps it in an InstanceFilteringCollector. Values therefore flow from
 * source to InstanceFilteringCollector, then ActiveFilteringCollector, then downstream.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SessionStateFlow implements kotlinx.coroutines.flow.Flow {
    public final MappedSessionFlow source;

    public SessionStateFlow(MappedSessionFlow mappedSessionFlow) {
        this.source = mappedSessionFlow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object scoped = this.source.collect(new ActiveFilteringCollector(flowCollector), continuation);
        // Passes back the suspension marker; any other result completes with Unit.
        if (scoped == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return scoped;
        }
        return kotlin.Unit.INSTANCE;
    }
}
