/*
 * Outermost stage of the host-message chain built in EmailViewModel. It wraps the downstream
 * collector in an EmailTextCollector and collects NestedMappedFlow through it, so values reach the
 * caller only after the inner filters.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;


public final class DelegatingFlow implements kotlinx.coroutines.flow.Flow {
    public final NestedMappedFlow upstream;

    public DelegatingFlow(NestedMappedFlow nestedMappedFlow) {
        this.upstream = nestedMappedFlow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmailTextCollector(flowCollector), continuation);
        // The suspend marker is passed through so the caller suspends too; any other result
        // collapses to Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
