/*
 * Wraps an upstream Flow so that collecting it passes each upstream value to a new
 * SuccessStateCollector, which holds the downstream collector and the InfoPanel mapper.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteredGeoFlow implements Flow {
    public final InfoPanel mapper;
    public final Flow $this_unsafeFlow$inlined;

    public FilteredGeoFlow(Flow flow, InfoPanel geoStateMapper) {
        this.$this_unsafeFlow$inlined = flow;
        this.mapper = geoStateMapper;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.$this_unsafeFlow$inlined.collect(new SuccessStateCollector(flowCollector, this.mapper), continuation);
        // If collection suspended, the marker is returned so the caller suspends; otherwise
        // completion is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
