package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class ViewModelStoreProvider extends E9.t_2 implements D9.a_2 {

    public final n9.l_2 ownerLazy;

    public ViewModelStoreProvider(n9.l_2 lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The store is read from the owner on every call, not captured when this provider is
        // built.
        return FragmentViewModelLazyKt.a(this.ownerLazy).getViewModelStore();
    }
}
