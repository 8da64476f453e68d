package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import androidx.lifecycle.h0_2;

/**
 * Each call asks the fragment provider again, so it always yields whatever screen that provider
 * holds.
 */
public final class ViewModelStoreOwnerProvider extends E9.t_2 implements D9.a_2 {

    public final MrtdFragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(MrtdFragmentProvider mrtdFragmentProvider) {
        super(0);
        this.fragmentProvider = mrtdFragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the provided screen is not an h0_2.
        return (h0_2) this.fragmentProvider.invoke();
    }
}
