package com.ixrevan.sns.internal.features.presentation.esign;

import androidx.fragment.app.Y_2;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import D9.Function0;
import E9.Lambda;
import i1.CreationExtras;
import n9.Lazy;

public final class FragmentCreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy $viewModel$delegate;

    public FragmentCreationExtrasGetter(Lazy lazy) {
        super(0);
        this.$viewModel$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = Y_2.a(this.$viewModel$delegate);
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Owners without a default factory get CreationExtras.Empty instead of null, so callers
        // always receive extras.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
