/*
 * Zero-argument function returning the GeoFragment given at construction.
 * GeoViewModelStoreOwnerProvider casts its result to a store owner.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

public final class GeoFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final GeoFragment fragment;

    public GeoFragmentProvider(GeoFragment geoFragment) {
        super(0);
        this.fragment = geoFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
