package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends E9.t_2 implements D9.a_2 {

    public final n9.l_2 ownerLazy;

    public CreationExtrasProvider(n9.l_2 lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched through ownerLazy on each call, never cached here.
        ViewModelStoreOwner owner = FragmentViewModelLazyKt.a(this.ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner = null;
        // Owners without a default factory skip straight to the fallback below.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Fall back to empty creation extras
        return i1.a_2.b_2.c;
    }
}
