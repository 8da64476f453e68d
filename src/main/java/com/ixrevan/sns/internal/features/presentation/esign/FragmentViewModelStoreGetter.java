package com.ixrevan.sns.internal.features.presentation.esign;

import androidx.fragment.app.Y_2;

import D9.Function0;
import E9.Lambda;
import n9.Lazy;

public final class FragmentViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy $viewModel$delegate;

    public FragmentViewModelStoreGetter(Lazy lazy) {
        super(0);
        this.$viewModel$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolves through the lazy delegate on every call, so the store is read each time rather
        // than kept here.
        return Y_2.a(this.$viewModel$delegate).getViewModelStore();
    }
}
