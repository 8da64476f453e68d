package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import E9.t_2;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Creation extras are read from the owner at call time, not stored when this provider is built.
 */
public final class SelfieCreationExtrasProvider extends t_2 implements D9.a_2 {

    public final n9.l_2 ownerDelegate;

    public SelfieCreationExtrasProvider(n9.l_2 lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerDelegate);
        // An owner that does not implement HasDefaultViewModelProviderFactory gives null here,
        // which selects the fallback below.
        HasDefaultViewModelProviderFactory extOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Falls back to empty extras when the owner provides no defaults
        return extOwner != null ? extOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
