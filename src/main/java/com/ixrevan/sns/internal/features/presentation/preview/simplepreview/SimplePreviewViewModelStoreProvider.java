/*
 * Returns the ViewModelStore of the owner held in a Lazy, resolving that owner only when invoked.
 * A value that is not a ViewModelStoreOwner fails the cast.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import kotlin.jvm.internal.Lambda;


public final class SimplePreviewViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.Lazy ownerDelegate;

    public SimplePreviewViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.ownerDelegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((androidx.lifecycle.ViewModelStoreOwner) this.ownerDelegate.getValue()).getViewModelStore();
    }
}
