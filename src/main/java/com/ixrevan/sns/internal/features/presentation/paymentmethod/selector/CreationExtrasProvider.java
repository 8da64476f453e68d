/*
 * Supplies the creation extras for building a view model from an owner held in a Lazy. It returns
 * the owner's default extras when the owner offers a default factory, and the empty extras
 * otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy ownerLazy;

    public CreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the lazy value here resolves the owner when extras are first asked for, not when
        // this provider is built.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerLazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = null;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        }
        if (factoryOwner != null) {
            return factoryOwner.getDefaultViewModelCreationExtras();
        }
        // Fall back to empty creation extras
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
