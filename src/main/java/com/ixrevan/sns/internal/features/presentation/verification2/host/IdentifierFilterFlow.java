/*
 * Flow that collects its source through a MatchingItemCollector bound to one identifier, which
 * wraps the downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IdentifierFilterFlow implements Flow {
    public final Flow source;
    public final String identifier;

    public IdentifierFilterFlow(Flow source, String identifier) {
        this.source = source;
        this.identifier = identifier;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new MatchingItemCollector(flowCollector, this.identifier), continuation);
        // If the source collection suspended, the suspension marker is returned so that the caller
        // suspends too; otherwise collection has finished and Unit is returned.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
