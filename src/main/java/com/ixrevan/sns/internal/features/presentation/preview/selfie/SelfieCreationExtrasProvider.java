/*
 * Supplies view model creation extras from a lazily resolved owner. Each invoke reads the Lazy; if
 * the owner implements HasDefaultViewModelProviderFactory, its default extras are returned,
 * otherwise CreationExtras.Empty.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class SelfieCreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy ownerDelegate;

    public SelfieCreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy here, not in the constructor, delays resolving the owner until extras
        // are first asked for. A value that is not a ViewModelStoreOwner fails this cast.
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) this.ownerDelegate.getValue());
        HasDefaultViewModelProviderFactory extOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Falls back to empty extras when the owner provides no defaults
        return extOwner != null ? extOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
