/*
 * Wraps an upstream Flow so that collecting it sends each upstream value to a new
 * ItemMappingCollector, which holds the downstream collector and the InfoPanel mapper.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedGeoFlow implements Flow {
    public final InfoPanel mapper;
    public final Flow $this_unsafeFlow$inlined;

    public MappedGeoFlow(Flow flow, InfoPanel geoStateMapper) {
        this.$this_unsafeFlow$inlined = flow;
        this.mapper = geoStateMapper;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.$this_unsafeFlow$inlined.collect(new ItemMappingCollector(flowCollector, this.mapper), continuation);
        // A suspended collection hands back the marker so the caller suspends; a finished one is
        // reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
