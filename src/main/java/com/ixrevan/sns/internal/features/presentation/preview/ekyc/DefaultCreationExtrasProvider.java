package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Uses the owner's default creation extras when it provides them.
 */
public final class DefaultCreationExtrasProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 owner;

    public DefaultCreationExtrasProvider(n9.l_2 lazy) {
        super(0);
        this.owner = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = androidx.fragment.app.Y_2.a(this.owner);
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // An owner that does not implement HasDefaultViewModelProviderFactory gets i1.a_2.b_2.c
        // instead.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
