package com.ixrevan.sns.internal.features.presentation.restrictions;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasSupplier extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 $ownerLazy;

    public CreationExtrasSupplier(n9.l_2 lazy) {
        super(0);
        this.$ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = Y_2.a(this.$ownerLazy);
        HasDefaultViewModelProviderFactory factoryOwner;
        // Owners without a default view model factory fall back to the extras below instead of
        // their own.
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        // This fallback is used both for non-factory owners and for unusual owner types.
        return i1.a_2.b_2.c;
    }
}
