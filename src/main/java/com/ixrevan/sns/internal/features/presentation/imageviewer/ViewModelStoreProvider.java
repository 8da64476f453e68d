/*
 * Returns the ViewModelStore of the lazily held owner, forcing the Lazy on the first call.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import kotlin.jvm.internal.Lambda;


public final class ViewModelStoreProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy $owner$delegate;

    public ViewModelStoreProvider(kotlin.Lazy lazyOwner) {
        super(0);
        this.$owner$delegate = lazyOwner;
    }

    @Override
    public final Object invoke() {
        // getValue is called on each invocation, but a Kotlin Lazy yields the same owner after its
        // first resolution.
        return ((androidx.lifecycle.ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
    }
}
