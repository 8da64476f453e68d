/*
 * Flow wrapper that collects its source through a ListMappingCollector wrapped around the
 * downstream collector. Suspension of the source collection is passed up, and normal completion
 * returns Unit.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
    public final Flow source;

    public MappingFlow(Flow source) {
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new ListMappingCollector(flowCollector), continuation);
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
