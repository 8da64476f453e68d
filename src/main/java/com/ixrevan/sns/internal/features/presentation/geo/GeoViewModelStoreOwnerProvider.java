package com.ixrevan.sns.internal.features.presentation.geo;

public final class GeoViewModelStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final GeoFragmentProvider fragmentProvider;

    public GeoViewModelStoreOwnerProvider(GeoFragmentProvider geoFragmentProvider) {
        super(0);
        this.fragmentProvider = geoFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The fragment is cast to ViewModelStoreOwner, and a fragment that is not one throws ClassCastException.
        return (androidx.lifecycle.ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
