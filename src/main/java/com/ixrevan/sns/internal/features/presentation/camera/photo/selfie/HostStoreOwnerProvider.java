/*
 * Invokes a HostProvider and casts the fragment it returns to ViewModelStoreOwner, which gives a
 * function that yields the store owner.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import androidx.lifecycle.ViewModelStoreOwner;

public final class HostStoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final HostProvider hostProvider;

    public HostStoreOwnerProvider(HostProvider hostProvider) {
        super(0);
        this.hostProvider = hostProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the fragment is not a store owner.
        return (ViewModelStoreOwner) this.hostProvider.invoke();
    }
}
