/*
 * Turns a PoaOwnerProvider into a supplier of ViewModelStoreOwner by calling it and casting the
 * result.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final PoaOwnerProvider provider;

    public ViewModelStoreOwnerProvider(PoaOwnerProvider poaOwnerProvider) {
        super(0);
        this.provider = poaOwnerProvider;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException if the owner is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
