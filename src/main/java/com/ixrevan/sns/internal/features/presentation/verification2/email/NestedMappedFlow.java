/*
 * Middle stage: it collects MappedFlow through an EmailTextFilter wrapped around the downstream
 * collector.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;


public final class NestedMappedFlow implements kotlinx.coroutines.flow.Flow {
    public final MappedFlow upstream;

    public NestedMappedFlow(MappedFlow mappedFlow) {
        this.upstream = mappedFlow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmailTextFilter(flowCollector), continuation);
        // The suspend marker passes through unchanged; a finished collection yields Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
