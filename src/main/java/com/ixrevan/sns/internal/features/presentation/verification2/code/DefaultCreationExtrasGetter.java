/*
 * Supplies the creation extras for a view model lookup: it resolves the store owner held in the
 * Lazy and, when that owner has a default factory, returns that owner's default creation extras,
 * otherwise the empty extras.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy $viewModel$delegate;

    public DefaultCreationExtrasGetter(Lazy lazy) {
        super(0);
        this.$viewModel$delegate = lazy;
    }

    public final Object invoke() {
        // The Lazy is read here rather than in the constructor, so the owner is resolved only when
        // extras are asked for.
        ViewModelStoreOwner ownerOf = ((ViewModelStoreOwner) this.$viewModel$delegate.getValue());
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = ownerOf instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) ownerOf : null;
        if (hasDefaultViewModelProviderFactory != null) {
            return hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras();
        }
        // Owners without a default factory get empty extras instead of an error.
        return CreationExtras.Empty.INSTANCE;
    }
}
