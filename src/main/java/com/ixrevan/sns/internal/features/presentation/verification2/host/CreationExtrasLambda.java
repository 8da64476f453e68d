/*
 * Supplies the CreationExtras used when a ViewModel is created for a lazily resolved owner. It
 * resolves the Lazy on each call and returns the owner's default creation extras if the owner
 * offers a default factory, and the empty extras otherwise.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasLambda extends Lambda implements Function0 {
    public final Lazy fragment;

    public CreationExtrasLambda(Lazy fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        ViewModelStoreOwner owner = ((ViewModelStoreOwner) fragment.getValue());
        // An owner that lacks a default factory still works: it falls back to CreationExtras.Empty
        // instead of failing.
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
