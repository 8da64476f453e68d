package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the creation extras of the owner reached through the held delegate.
 */
public final class FragmentCreationExtrasProvider extends E9.t_2 implements D9.a_2 {
    public final n9.l_2 $fragment$delegate;

    public FragmentCreationExtrasProvider(n9.l_2 lazy) {
        super(0);
        this.$fragment$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = Y_2.a(this.$fragment$delegate);
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // An owner without a default factory gets a fixed fallback extras value rather than
        // failing.
        return factory != null ? factory.getDefaultViewModelCreationExtras() : i1.a_2.b_2.c;
    }
}
