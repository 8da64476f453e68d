/*
 * Flow adapter that collects the MappedItemsFlow upstream through a FirstElementMapper wrapping
 * the downstream collector, so each upstream value goes through that mapper.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;


public final class ChainedItemsFlow implements kotlinx.coroutines.flow.Flow {
    public final MappedItemsFlow upstream;

    public ChainedItemsFlow(MappedItemsFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new FirstElementMapper(flowCollector), continuation);
        // The suspension marker is returned unchanged so the caller suspends; any other completion
        // is reported as Unit.
        return objCollect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : kotlin.Unit.INSTANCE;
    }
}
