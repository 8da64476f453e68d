package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import E9.t_2;

import androidx.lifecycle.h0_2;

public final class ViewModelStoreOwnerProvider extends t_2 implements D9.a_2 {
    public final FragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // Returns the fragment from fragmentProvider, cast to h0_2. The cast throws if the
        // fragment does not implement it.
        return (h0_2) this.fragmentProvider.invoke();
    }
}
