/*
 * Provides the ViewModelStore of the owner held in the given Lazy.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class FragmentViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy $viewModel$delegate;

    public FragmentViewModelStoreGetter(Lazy lazy) {
        super(0);
        this.$viewModel$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        // This forces the lazy value. The owner must implement ViewModelStoreOwner, or the cast
        // throws.
        return ((ViewModelStoreOwner) this.$viewModel$delegate.getValue()).getViewModelStore();
    }
}
