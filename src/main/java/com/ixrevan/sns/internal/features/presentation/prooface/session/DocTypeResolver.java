/*
 * Flow that wraps an upstream flow and routes each collection through a UiEventFilter placed
 * around the downstream collector. Whatever UiEventFilter.emit does therefore applies to every
 * upstream value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DocTypeResolver implements Flow {
    public final Flow upstream;

    public DocTypeResolver(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collectResult = this.upstream.collect(new UiEventFilter(flowCollector), continuation);
        // COROUTINE_SUSPENDED is passed back so the caller suspends, and any completed result is
        // reported as Unit.
        return collectResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : Unit.INSTANCE;
    }
}
