package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reads the store from the lazily held owner on each call, so the owner is not needed before the
 * first ViewModel request.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0<ViewModelStore> {
    public final Lazy lazy;

    public final ViewModelStore invoke() {
        return FragmentViewModelLazyKt.a(this.lazy).getViewModelStore();
    }

    public ViewModelStoreProvider(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }
}
