/*
 * Flow of ButtonSpec values over a source flow. Collecting it collects the source through a
 * ResolvedTextCollector, which gets the view model, the localized strings, a key and a fallback
 * key and writes to the downstream collector. Nothing runs before collect, and each collect gets
 * its own collector.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class MappedFlowWithLabels implements Flow<ButtonSpec> {

    public final String fallbackKey;

    public final String key;

    public final LocalizedStrings localizedStrings;

    public final Flow source;

    public final ProofOfAddressGeoViewModel viewModel;

    /**
     * The arguments come in a different order from the fields. key and fallbackKey are passed on
     * unchanged.
     */
    public MappedFlowWithLabels(Flow source, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, LocalizedStrings localizedStrings, String key, String fallbackKey) {
        this.source = source;
        this.viewModel = proofOfAddressGeoViewModel;
        this.localizedStrings = localizedStrings;
        this.key = key;
        this.fallbackKey = fallbackKey;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        // The caller's continuation goes to the source, so a suspension in the source suspends
        // this collect.
        Object objCollect = this.source.collect(new ResolvedTextCollector(flowCollector, this.viewModel, this.localizedStrings, this.key, this.fallbackKey), continuation);
        // Only the suspended marker is passed up. Every other collect result becomes Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
