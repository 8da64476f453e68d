/*
 * A Function0 that reads the lazy owner on each call and returns its ViewModelStore, so the owner
 * is fetched only when the store is requested.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazyOwner;

    public ViewModelStoreProvider(kotlin.Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) lazyOwner.getValue()).getViewModelStore();
    }
}
