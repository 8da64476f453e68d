/*
 * Wraps an upstream flow so that collecting it routes the downstream collector through a new
 * PhotoFlowCollector and then collects the upstream.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.util;

import U9.F_2;
import U9.g_2;
import U9.h_2;

import kotlin.coroutines.Continuation;

import n9.H_2;

public final class PhotoFlowWrapper implements g_2 {

    public final g_2 upstream;

    public PhotoFlowWrapper(F_2 flow) {
        this.upstream = flow;
    }

    @Override
    public Object collect(h_2 flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new PhotoFlowCollector(flowCollector), continuation);
        // If the upstream collect returns the same object as u9.c_2.f(), that object is passed
        // back unchanged; any other result is replaced by H_2.a.
        return collect == u9.c_2.f() ? collect : H_2.a;
    }
}
