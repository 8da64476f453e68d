/*
 * Flow adapter that collects its upstream through a NonEmptySetFilter wrapping the downstream
 * collector. ChainedItemsFlow wraps this flow in turn.
 */
package com.ixrevan.sns.internal.features.presentation.country.picker;

import kotlin.coroutines.Continuation;


public final class MappedItemsFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;

    public MappedItemsFlow(kotlinx.coroutines.flow.Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.upstream.collect(new NonEmptySetFilter(flowCollector), continuation);
        // The suspension marker is returned unchanged so the caller suspends; otherwise completion
        // is reported as Unit.
        return objCollect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : kotlin.Unit.INSTANCE;
    }
}
