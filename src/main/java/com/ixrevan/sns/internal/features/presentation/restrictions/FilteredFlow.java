/*
 * Wraps an upstream flow so that each collection passes the downstream collector through a
 * ReasonCodeMapper built with the view model. collect returns the upstream result unchanged when
 * it is the same object as u9.c_2.f(), and H_2.a otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class FilteredFlow implements U9.g_2 {
    public final U9.g_2 $this_transform;
    public final RestrictionsViewModel $viewModel$inlined;

    public FilteredFlow(U9.B_2 flow, RestrictionsViewModel restrictionsViewModel) {
        this.$this_transform = flow;
        this.$viewModel$inlined = restrictionsViewModel;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object result = this.$this_transform.collect(new ReasonCodeMapper(flowCollector, this.$viewModel$inlined), continuation);
        if (result == u9.c_2.f()) {
            return result;
        }
        return H_2.a;
    }
}
