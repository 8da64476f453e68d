/*
 * Produces a flow of SelectorViewState from an upstream flow. Collecting it wraps the given
 * collector in a FilteringCollector that carries the localized strings and the filter list, then
 * collects upstream through that wrapper.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class FilteringFlow implements Flow<SelectorViewState> {

    public final Flow upstream;

    public final LocalizedStrings strings;
    public final List filters;

    public FilteringFlow(Flow flow, LocalizedStrings localizedStrings, List list) {
        this.upstream = flow;
        this.strings = localizedStrings;
        this.filters = list;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A new FilteringCollector is built for each collect call, so separate collections never
        // share a wrapper.
        Object collect = this.upstream.collect(new FilteringCollector(flowCollector, this.strings, this.filters), continuation);
        // A suspended result is passed through unchanged; any other result becomes Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
