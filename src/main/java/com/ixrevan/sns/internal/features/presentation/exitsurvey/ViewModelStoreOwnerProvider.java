package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import D9.a_2;
import E9.t_2;

import androidx.lifecycle.h0_2;

public final class ViewModelStoreOwnerProvider extends t_2 implements a_2 {

    public final FragmentProvider fragmentProvider;

    public ViewModelStoreOwnerProvider(FragmentProvider fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        // The fragment is cast to h0_2 on each call, so a fragment that is not one throws
        // ClassCastException.
        return (h0_2) fragmentProvider.invoke();
    }
}
