/*
 * Supplies ViewModel creation extras for a store owner held in a Lazy. Each invoke forces the
 * Lazy, and returns the owner's default extras if it also implements
 * HasDefaultViewModelProviderFactory, otherwise the shared empty extras.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that supplies the owner's default creation extras, or empty extras when the owner
 * has no default factory.
 */
public final class IdentityCreationExtrasLambda extends Lambda implements Function0 {

    /**
     * The owner is read only inside invoke, not at construction.
     */
    public final Lazy owner;

    public IdentityCreationExtrasLambda(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        // An owner without a default factory gets CreationExtras.Empty.INSTANCE instead of null,
        // so view model creation still has extras to read.
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
