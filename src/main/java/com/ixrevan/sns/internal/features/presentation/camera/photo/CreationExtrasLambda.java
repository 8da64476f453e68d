/*
 * Supplies the default CreationExtras of a ViewModelStoreOwner held in a Lazy, reading the Lazy
 * again on each invoke.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class CreationExtrasLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazyOwner;

    public CreationExtrasLambda(kotlin.Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    /**
     * An owner that is not an androidx.lifecycle.HasDefaultViewModelProviderFactory gets androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE instead, so a value is
     * still returned.
     */
    @Override
    public final Object invoke() {
        // Reading the Lazy runs its initializer on first use. A value that is not a
        // ViewModelStoreOwner throws ClassCastException here, while null passes the cast, fails
        // the instanceof test and so ends in Empty.INSTANCE.
        androidx.lifecycle.ViewModelStoreOwner owner = ((androidx.lifecycle.ViewModelStoreOwner) this.lazyOwner.getValue());
        androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null;
        return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}
