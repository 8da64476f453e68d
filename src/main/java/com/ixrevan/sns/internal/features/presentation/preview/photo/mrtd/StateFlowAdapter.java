package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class StateFlowAdapter implements U9.g_2 {

    public final ViewStateFlow upstream;

    public StateFlowAdapter(ViewStateFlow viewStateFlow) {
        this.upstream = viewStateFlow;
    }

    @Override
    public final Object collect(U9.h_2 collector, Continuation continuation) {
        // Values pass ViewStateFlow's ScreenStateFilterCollector first, then this
        // ScreenStateMapCollector, then the given collector.
        Object collectResult = this.upstream.collect(new ScreenStateMapCollector(collector), continuation);
        return collectResult == u9.c_2.f() ? collectResult : n9.H_2.a;
    }
}
