/*
 * Resolves the lazily held fragment when invoked and returns its default CreationExtras, which are
 * used when a view model is created for that owner.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final kotlin.Lazy fragment;

    public CreationExtrasProvider(kotlin.Lazy lazy) {
        super(0);
        this.fragment = lazy;
    }

    @Override
    public final Object invoke() {
        // Reading the Lazy resolves the fragment on the first call. The cast throws
        // ClassCastException if the value is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.fragment.getValue();
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Owners without default extras fall back to the empty extras.
        return factory != null ? factory.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
    }
}
