/*
 * Wraps another flow so that each collection passes its values through a SelfieTitleCollector,
 * which forwards them to the given downstream collector; SelfieStateHolder builds its state from
 * this wrapper.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlin.coroutines.Continuation;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CollectorFlow implements Flow {
    public final Flow $this_collect$inlined;

    public CollectorFlow(Flow flow) {
        this.$this_collect$inlined = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.$this_collect$inlined.collect(new SelfieTitleCollector(flowCollector), continuation);
        // The suspension marker is handed back so the caller suspends; any other result from the
        // upstream collect is reported as Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
