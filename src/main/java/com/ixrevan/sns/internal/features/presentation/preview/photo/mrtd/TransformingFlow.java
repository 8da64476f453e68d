/*
 * Flow that collects an upstream flow through a NfcStateToScreenCollector. That collector receives
 * the downstream collector, a text lookup function, a transform function and the view model.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TransformingFlow implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow upstream;

    public final Function1 textLookup;

    public final Function2 transform;

    public final MrtdReadViewModel viewModel;

    public TransformingFlow(kotlinx.coroutines.flow.Flow upstream, Function1 textLookupFunction, Function2 transform, MrtdReadViewModel mrtdReadViewModel) {
        this.upstream = upstream;
        this.textLookup = textLookupFunction;
        this.transform = transform;
        this.viewModel = mrtdReadViewModel;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector collector, Continuation continuation) {
        // A new NfcStateToScreenCollector is built for each collect, so separate collectors share
        // only the four fields held here.
        Object collectResult = this.upstream.collect(new NfcStateToScreenCollector(collector, this.textLookup, this.transform, this.viewModel), continuation);
        // A suspended upstream is passed through unchanged, and a finished one becomes Unit.
        return collectResult == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collectResult : kotlin.Unit.INSTANCE;
    }
}
