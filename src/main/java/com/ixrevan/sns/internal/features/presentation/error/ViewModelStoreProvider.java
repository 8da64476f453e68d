/*
 * Returns the ViewModelStore of the owner held in the Lazy, resolving that owner on the first call
 * rather than at construction.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import androidx.lifecycle.ViewModelStoreOwner;



import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.$owner$delegate = lazy;
    }

    @Override
    public final Object invoke() {
        return ((ViewModelStoreOwner) this.$owner$delegate.getValue()).getViewModelStore();
    }
}
