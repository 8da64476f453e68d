/*
 * A flow wrapper that collects the given state flow through a MappingCollector wrapped around the
 * downstream collector.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class MappingFlow implements Flow {

    public final Flow source;

    public MappingFlow(StateFlow stateFlow) {
        this.source = stateFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new MappingCollector(flowCollector), continuation);
        // A suspended collection is passed up unchanged so that the caller suspends too; otherwise
        // completion is reported as Unit.
        return collected == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : Unit.INSTANCE;
    }
}
