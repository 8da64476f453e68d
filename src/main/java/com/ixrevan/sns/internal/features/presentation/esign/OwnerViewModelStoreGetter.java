/*
 * Turns the result of an OwnerStoreGetter into a ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerViewModelStoreGetter extends Lambda implements Function0 {
    public final OwnerStoreGetter $storeProducer;

    public OwnerViewModelStoreGetter(OwnerStoreGetter ownerStoreGetter) {
        super(0);
        this.$storeProducer = ownerStoreGetter;
    }

    @Override
    public final Object invoke() {
        // The producer is called on every invoke. If it returns a non-owner, the cast throws.
        return (ViewModelStoreOwner) this.$storeProducer.invoke();
    }
}
