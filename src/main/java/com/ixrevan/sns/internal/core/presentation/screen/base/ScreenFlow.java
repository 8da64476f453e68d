/*
 * Flow adapter that collects the host MappingFlow through a StateFilterFlowCollector wrapped
 * around the downstream collector, so every host value reaches the caller only through that
 * wrapper's emit.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.presentation.verification2.host.MappingFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ScreenFlow implements Flow {
    public final MappingFlow host;

    public ScreenFlow(MappingFlow mappingFlow) {
        this.host = mappingFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each call to collect starts a fresh collection of host with a new wrapper around the
        // given collector.
        Object result = this.host.collect(new StateFilterFlowCollector(flowCollector), continuation);
        // COROUTINE_SUSPENDED is returned as is, and anything else becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
