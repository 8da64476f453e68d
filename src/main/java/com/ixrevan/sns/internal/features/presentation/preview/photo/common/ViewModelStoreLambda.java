/*
 * Supplies a ViewModelStore on demand. Each invoke forces the Lazy owner, casts it to
 * ViewModelStoreOwner and returns that owner's store, so the owner is first read when a store is
 * requested.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;


import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that resolves the ViewModelStore of the lazily provided owner.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {

    public final Lazy owner;

    public ViewModelStoreLambda(Lazy owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
