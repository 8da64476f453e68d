/*
 * Flow that collects its ViewStateFlow and wraps the downstream collector in a
 * ScreenStateMapCollector before doing so.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class StateFlowAdapter implements kotlinx.coroutines.flow.Flow {

    public final ViewStateFlow upstream;

    public StateFlowAdapter(ViewStateFlow viewStateFlow) {
        this.upstream = viewStateFlow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        Object collectResult = this.upstream.collect(new ScreenStateMapCollector(collector), continuation);
        // COROUTINE_SUSPENDED is returned as is, so the caller suspends. Any other completion is
        // reported as Unit.
        return collectResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : kotlin.Unit.INSTANCE;
    }
}
