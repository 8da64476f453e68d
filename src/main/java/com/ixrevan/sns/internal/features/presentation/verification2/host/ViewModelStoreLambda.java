/*
 * Function0 that resolves the lazy owner on each call and returns its ViewModelStore, so the store
 * is looked up only when a ViewModel is first needed. The lazy value must be a
 * ViewModelStoreOwner, or the cast throws ClassCastException.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final Lazy fragment;

    public ViewModelStoreLambda(Lazy fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final ViewModelStore invoke() {
        return ((ViewModelStoreOwner) fragment.getValue()).getViewModelStore();
    }
}
