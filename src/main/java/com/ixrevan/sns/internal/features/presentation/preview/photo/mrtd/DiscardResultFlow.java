/*
 * Turns a Boolean flow into a flow of DialogEffect values. Each collection of this flow collects
 * the upstream once and hands every upstream value to a BooleanEmitMapper that wraps the
 * downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class DiscardResultFlow implements Flow<DialogEffect> {
    public final Flow<Boolean> upstream;

    public DiscardResultFlow(StateFlow<Boolean> flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector<? super DialogEffect> flowCollector, Continuation<? super Unit> continuation) {
        Object collect = this.upstream.collect(new BooleanEmitMapper((FlowCollector) flowCollector), continuation);
        // When the upstream collect suspends, COROUTINE_SUSPENDED must be passed back so the
        // caller is resumed later. A collect that finishes without suspending yields Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
