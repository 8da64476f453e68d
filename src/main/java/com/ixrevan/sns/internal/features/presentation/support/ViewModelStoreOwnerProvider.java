/*
 * Turns the fragment-returning provider into a producer of a ViewModelStoreOwner by invoking it
 * and casting the result.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final SupportValueProvider $ownerProducer;

    public ViewModelStoreOwnerProvider(SupportValueProvider supportValueProvider) {
        super(0);
        this.$ownerProducer = supportValueProvider;
    }

    @Override
    public final Object invoke() {
        // The cast succeeds only when the provided fragment implements ViewModelStoreOwner;
        // otherwise it throws ClassCastException.
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
