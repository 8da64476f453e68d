package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.features.data.model.geo.Location2;
import com.ixrevan.sns.internal.features.domain.geo.LocationSuccess;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for acquireAddress. The L$ fields carry values across suspension, and label
 * records the resume point.
 */
public final class LocationContinuation extends ContinuationImpl {
    public Object L$0;
    public LocationSuccess L$1;
    public ProofOfAddressGeoViewModel L$2;
    public Object result;
    public int label;
    public final ProofOfAddressGeoViewModel this$0;

    public LocationContinuation(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        // On resume, the call re-enters with a null location and this object as its continuation.
        return this.this$0.acquireAddress((Location2) null, (ContinuationImpl) this);
    }
}
