package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.features.data.model.geo.Location2;
import com.ixrevan.sns.internal.features.domain.geo.LocationSuccess;

import v9.d_2;

/**
 * Continuation for handleLocationAcquired. The L$ fields carry values across suspension, and label
 * records the resume point.
 */
public final class LocationContinuation extends d_2 {
    public Object L$0;
    public LocationSuccess L$1;
    public ProofOfAddressGeoViewModel L$2;
    public Object result;
    public int label;
    public final ProofOfAddressGeoViewModel this$0;

    public LocationContinuation(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, d_2 continuation) {
        super(continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        // On resume, the call re-enters with a null location and this object as its continuation.
        return this.this$0.handleLocationAcquired((Location2) null, (d_2) this);
    }
}
