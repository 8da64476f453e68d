package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Nothing runs until collect, and every collect collects upstream again.
 */
public final class TransformingFlow implements U9.g_2 {

    public final U9.g_2 upstream;

    public final TextLookupFunction textLookup;

    public final Function2 transform;

    public final MrtdReadViewModel viewModel;

    public TransformingFlow(U9.g_2 upstream, TextLookupFunction textLookupFunction, Function2 transform, MrtdReadViewModel mrtdReadViewModel) {
        this.upstream = upstream;
        this.textLookup = textLookupFunction;
        this.transform = transform;
        this.viewModel = mrtdReadViewModel;
    }

    @Override
    public final Object collect(U9.h_2 collector, Continuation continuation) {
        // Each collect gets its own NfcStateToScreenCollector, holding that call's downstream
        // collector, lookup, transform and view model.
        Object collectResult = this.upstream.collect(new NfcStateToScreenCollector(collector, this.textLookup, this.transform, this.viewModel), continuation);
        return collectResult == u9.c_2.f() ? collectResult : n9.H_2.a;
    }
}
