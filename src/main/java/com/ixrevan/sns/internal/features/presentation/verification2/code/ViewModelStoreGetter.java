/*
 * Returns the view model store of the owner held in the Lazy, reading the Lazy on each call so
 * that the store is fetched only when a lookup needs it.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;


import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy $viewModel$delegate;

    public ViewModelStoreGetter(Lazy lazy) {
        super(0);
        this.$viewModel$delegate = lazy;
    }

    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$viewModel$delegate.getValue()).getViewModelStore();
    }
}
