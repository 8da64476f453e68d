/*
 * Flow over a view model's view state. It wraps the downstream collector in a
 * ScreenStateFilterCollector and collects the given state through it.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class ViewStateFlow implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow upstream;

    /**
     * Takes a kotlinx.coroutines.flow.StateFlow but keeps it as kotlinx.coroutines.flow.Flow, because only collect is needed.
     */
    public ViewStateFlow(kotlinx.coroutines.flow.StateFlow viewState) {
        this.upstream = viewState;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // A new ScreenStateFilterCollector wraps the downstream collector on each collect call.
        Object collectResult = this.upstream.collect(new ScreenStateFilterCollector(collector), continuation);
        // COROUTINE_SUSPENDED is returned as is, so suspension reaches the caller. Any other
        // result becomes Unit.
        return collectResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : kotlin.Unit.INSTANCE;
    }
}
