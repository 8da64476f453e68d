/*
 * Supplies CreationExtras for view model creation from the owner held in the given Lazy.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.Lazy;

public final class FragmentCreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy $viewModel$delegate;

    public FragmentCreationExtrasGetter(Lazy lazy) {
        super(0);
        this.$viewModel$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the lazy value forces the owner to be created at this point.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.$viewModel$delegate.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // If the owner has no default factory, the empty extras singleton is used instead.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
