/*
 * Wraps a PhoneStateFlow so that each collector receives values through a PhoneFilter placed
 * around it. Collecting this flow collects the upstream flow.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PhoneMappedFlow implements Flow {
    public final PhoneStateFlow upstream;

    public PhoneMappedFlow(PhoneStateFlow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new PhoneFilter(flowCollector), continuation);
        // The suspension marker is passed back unchanged so the caller suspends. Any other result
        // means collection finished, and Unit is returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
