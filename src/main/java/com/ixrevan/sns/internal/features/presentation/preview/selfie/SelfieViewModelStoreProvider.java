package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import E9.t_2;

import androidx.fragment.app.FragmentViewModelLazyKt;

/**
 * Resolves the owner through ownerDelegate on each call, then returns that owner's ViewModelStore.
 */
public final class SelfieViewModelStoreProvider extends t_2 implements D9.a_2 {

    public final n9.l_2 ownerDelegate;

    public SelfieViewModelStoreProvider(n9.l_2 lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        return FragmentViewModelLazyKt.a(this.ownerDelegate).getViewModelStore();
    }
}
