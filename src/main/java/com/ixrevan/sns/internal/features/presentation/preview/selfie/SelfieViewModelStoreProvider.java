/*
 * Returns the ViewModelStore of the owner held in a Lazy. The owner is resolved only when this is
 * invoked, and a value that is not a ViewModelStoreOwner fails the cast.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Lambda;


public final class SelfieViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy ownerDelegate;

    public SelfieViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.ownerDelegate.getValue()).getViewModelStore();
    }
}
