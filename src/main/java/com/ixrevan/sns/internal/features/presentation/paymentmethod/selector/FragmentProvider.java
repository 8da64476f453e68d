/*
 * Zero-argument function that returns the SelectorFragment it was built with;
 * ViewModelStoreOwnerProvider calls it to reach that fragment.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SelectorFragment fragment;

    public FragmentProvider(SelectorFragment selectorFragment) {
        super(0);
        this.fragment = selectorFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
