package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

/**
 * Each source value passes through a ResolvedTextCollector holding the label key and its fallback
 * key.
 */
public final class MappedFlowWithLabels implements U9.g_2 {

    public final String fallbackKey;

    public final String key;

    public final LocalizedStrings localizedStrings;

    public final U9.g_2 source;

    public final ProofOfAddressGeoViewModel viewModel;

    public MappedFlowWithLabels(U9.g_2 source, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, LocalizedStrings localizedStrings, String key, String fallbackKey) {
        this.source = source;
        this.viewModel = proofOfAddressGeoViewModel;
        this.localizedStrings = localizedStrings;
        this.key = key;
        this.fallbackKey = fallbackKey;
    }

    @Override
    public Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new ResolvedTextCollector(flowCollector, this.viewModel, this.localizedStrings, this.key, this.fallbackKey), continuation);
        // Only a result equal to u9.c_2.f() is passed up. Every other collect result becomes
        // n9.H_2.a.
        return objCollect == u9.c_2.f() ? objCollect : n9.H_2.a;
    }
}
