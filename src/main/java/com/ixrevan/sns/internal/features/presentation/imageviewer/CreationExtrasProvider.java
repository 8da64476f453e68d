package com.ixrevan.sns.internal.features.presentation.imageviewer;

import E9.t_2;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies creation extras from the owner when it can.
 */
public final class CreationExtrasProvider extends t_2 implements D9.a_2 {
    public final n9.l_2 $owner$delegate;

    public CreationExtrasProvider(n9.l_2 lazyOwner) {
        super(0);
        this.$owner$delegate = lazyOwner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = Y_2.a(this.$owner$delegate);
        // Owners that do not implement HasDefaultViewModelProviderFactory get the fixed fallback
        // value below instead of their default creation extras.
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        return i1.a_2.b_2.c;
    }
}
