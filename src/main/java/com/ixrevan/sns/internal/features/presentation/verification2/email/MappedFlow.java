/*
 * Innermost wrapper over the host's attempt flow. It collects upstream through an
 * EmailMatchingFilter that holds the downstream collector and the view model.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;


public final class MappedFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;
    public final EmailViewModel viewModel;

    public MappedFlow(kotlinx.coroutines.flow.Flow flow, EmailViewModel emailViewModel) {
        this.upstream = flow;
        this.viewModel = emailViewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new EmailMatchingFilter(flowCollector, this.viewModel), continuation);
        // Returning the suspend marker lets the caller suspend; otherwise collection has finished
        // and Unit is returned.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : kotlin.Unit.INSTANCE;
    }
}
