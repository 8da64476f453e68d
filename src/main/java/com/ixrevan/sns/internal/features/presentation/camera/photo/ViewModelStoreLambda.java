/*
 * Returns the ViewModelStore of a ViewModelStoreOwner held in a Lazy, reading the Lazy on each
 * invoke.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class ViewModelStoreLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final kotlin.Lazy lazyOwner;

    public ViewModelStoreLambda(kotlin.Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        // A null value throws NullPointerException and a value of another type throws
        // ClassCastException.
        return ((androidx.lifecycle.ViewModelStoreOwner) this.lazyOwner.getValue()).getViewModelStore();
    }
}
