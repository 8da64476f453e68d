/*
 * Supplies CreationExtras for a view model lookup by resolving the lazily held ViewModelStoreOwner
 * on each call.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

public final class CreationExtrasProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy $owner$delegate;

    public CreationExtrasProvider(kotlin.Lazy lazyOwner) {
        super(0);
        this.$owner$delegate = lazyOwner;
    }

    @Override
    public final Object invoke() {
        // getValue forces the Lazy, so the owner is produced on the first invocation if it has not
        // been already.
        ViewModelStoreOwner owner = ((androidx.lifecycle.ViewModelStoreOwner) this.$owner$delegate.getValue());
        HasDefaultViewModelProviderFactory factory = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        if (factory != null) {
            return factory.getDefaultViewModelCreationExtras();
        }
        // Owners without a default factory get CreationExtras.Empty rather than null, so callers
        // receive extras in every case.
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
