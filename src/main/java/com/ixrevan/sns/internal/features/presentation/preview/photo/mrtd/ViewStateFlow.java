package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class ViewStateFlow implements U9.g_2 {

    public final U9.g_2 upstream;

    /**
     * Takes a U9.P_2 but keeps it as U9.g_2, because only collect is needed.
     */
    public ViewStateFlow(U9.P_2 viewState) {
        this.upstream = viewState;
    }

    @Override
    public final Object collect(U9.h_2 collector, Continuation continuation) {
        Object collectResult = this.upstream.collect(new ScreenStateFilterCollector(collector), continuation);
        return collectResult == u9.c_2.f() ? collectResult : n9.H_2.a;
    }
}
