/*
 * Wraps SegmentSendFlow so that each downstream collector is first filtered by a
 * FalseFilterCollector. SegmentSender scans this flow to count frames, so only values that pass
 * that collector add to frameCounts.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedAnalysisFlow implements kotlinx.coroutines.flow.Flow {
    public final SegmentSendFlow source;

    public MappedAnalysisFlow(SegmentSendFlow segmentSendFlow) {
        this.source = segmentSendFlow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        // Each collect gets its own FalseFilterCollector; the result of kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() is passed
        // straight back.
        Object scoped = this.source.collect(new FalseFilterCollector(flowCollector), continuation);
        if (scoped == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return scoped;
        }
        // A non-suspended result means the upstream finished without suspending, so collection
        // completes with Unit.
        return kotlin.Unit.INSTANCE;
    }
}
