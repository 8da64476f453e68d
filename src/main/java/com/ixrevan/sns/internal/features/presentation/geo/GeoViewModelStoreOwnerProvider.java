package com.ixrevan.sns.internal.features.presentation.geo;

public final class GeoViewModelStoreOwnerProvider extends E9.t_2 implements D9.a_2 {

    public final GeoFragmentProvider fragmentProvider;

    public GeoViewModelStoreOwnerProvider(GeoFragmentProvider geoFragmentProvider) {
        super(0);
        this.fragmentProvider = geoFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The fragment is cast to h0_2, and a fragment that is not one throws ClassCastException.
        return (androidx.lifecycle.h0_2) this.fragmentProvider.invoke();
    }
}
