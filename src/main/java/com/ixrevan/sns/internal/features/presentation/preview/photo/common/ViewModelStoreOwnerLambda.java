/*
 * Supplies the fragment as a ViewModelStoreOwner. invoke calls FragmentProviderLambda and casts
 * the result, matching the owner type that ViewModelStoreLambda and CreationExtrasLambda read from
 * their Lazy.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the fragment from {@link FragmentProviderLambda} as a ViewModelStoreOwner.
 */
public final class ViewModelStoreOwnerLambda extends Lambda implements Function0 {

    /**
     * Called again on every invoke; this lambda keeps no result of its own.
     */
    public final FragmentProviderLambda fragmentProvider;

    public ViewModelStoreOwnerLambda(FragmentProviderLambda fragmentProvider) {
        super(0);
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) fragmentProvider.invoke();
    }
}
