/*
 * A Function0 that asks its OwnerProvider for the owner and casts it to ViewModelStoreOwner, so a
 * result that is not one throws ClassCastException when invoked.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import androidx.lifecycle.ViewModelStoreOwner;

public final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final OwnerProvider ownerProvider;

    public StoreOwnerProvider(OwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) ownerProvider.invoke();
    }
}
