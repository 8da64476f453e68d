package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import kotlin.coroutines.Continuation;

import n9.H_2;

/**
 * Wraps a flow so that each collector receives its values through a SelfieTitleCollector.
 */
public final class CollectorFlow implements U9.g_2 {
    public final U9.g_2 $this_collect$inlined;

    public CollectorFlow(U9.g_2 flow) {
        this.$this_collect$inlined = flow;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collect = this.$this_collect$inlined.collect(new SelfieTitleCollector(flowCollector), continuation);
        // The special result of the shown call is returned as-is, and any other outcome is
        // replaced by a fixed value.
        return collect == u9.c_2.f() ? collect : H_2.a;
    }
}
