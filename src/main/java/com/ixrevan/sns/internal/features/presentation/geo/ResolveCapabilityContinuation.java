package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.core.presentation.android.PermissionController2;

import v9.d_2;

/**
 * Continuation for requestPermissionGranted. On resume it re-enters with a null controller and
 * this object.
 */
public final class ResolveCapabilityContinuation extends d_2 {
    public Object result;
    public int label;
    public final ProofOfAddressGeoViewModel this$0;

    public ResolveCapabilityContinuation(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, d_2 continuation) {
        super(continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this call as resuming the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestPermissionGranted((PermissionController2) null, (d_2) this);
    }
}
