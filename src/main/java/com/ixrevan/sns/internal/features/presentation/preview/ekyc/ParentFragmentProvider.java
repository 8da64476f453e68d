/*
 * Function0 that always returns the EkycFragment it was built with. ViewModelStoreOwnerProvider
 * uses it to supply that fragment as the ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc;

public final class ParentFragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final EkycFragment fragment;

    public ParentFragmentProvider(EkycFragment ekycFragment) {
        super(0);
        this.fragment = ekycFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
