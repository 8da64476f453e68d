/*
 * A Flow of Screen built over a MutableStateFlow of the view model. Collecting it passes each
 * state through a new ScreenMappingCollector, which holds the downstream collector and the view
 * model.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.core.analytics.Screen;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateMappedFlow implements Flow<Screen> {
    public final Flow $this_unsafeFlow$inlined;
    public final ProofOfAddressGeoViewModel this$0;

    /**
     * Only a MutableStateFlow is accepted, but it is stored as a plain Flow because collect only
     * needs collection.
     */
    public StateMappedFlow(MutableStateFlow flow, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel) {
        this.$this_unsafeFlow$inlined = flow;
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.$this_unsafeFlow$inlined.collect(new ScreenMappingCollector(flowCollector, this.this$0), continuation);
        // Returns the suspension marker unchanged so the caller suspends; any other result becomes
        // Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
