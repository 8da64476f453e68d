/*
 * Adapts an upstream flow for collectors. Each collect call wraps the downstream collector in a
 * CameraFrame that also holds the PhoneVerificationViewModel, then collects upstream through that
 * wrapper.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PhoneStateFlow implements Flow {
    public final Flow upstream;
    public final PhoneVerificationViewModel parent;

    public PhoneStateFlow(Flow flow, PhoneVerificationViewModel fetchContinuation) {
        this.upstream = flow;
        this.parent = fetchContinuation;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new CameraFrame is built for every collect, so separate collections share no collector
        // object.
        Object collect = this.upstream.collect(new CameraFrame(flowCollector, this.parent), continuation);
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
