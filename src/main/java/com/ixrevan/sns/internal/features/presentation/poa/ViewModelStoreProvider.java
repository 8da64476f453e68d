/*
 * Supplies the ViewModelStore of a lazily resolved fragment, reading the Lazy each time it is
 * invoked.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final kotlin.Lazy fragment;

    public ViewModelStoreProvider(kotlin.Lazy lazy) {
        super(0);
        this.fragment = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolves the fragment on the first call. The cast requires the value to be a
        // ViewModelStoreOwner.
        return ((ViewModelStoreOwner) this.fragment.getValue()).getViewModelStore();
    }
}
