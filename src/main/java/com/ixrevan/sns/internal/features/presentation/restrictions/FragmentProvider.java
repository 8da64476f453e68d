/*
 * Zero-argument function that returns the same RestrictionsFragment instance on every call;
 * ViewModelStoreOwnerProvider takes it as its source.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RestrictionsFragment $fragment;

    public FragmentProvider(RestrictionsFragment restrictionsFragment) {
        super(0);
        this.$fragment = restrictionsFragment;
    }

    @Override
    public final Object invoke() {
        return this.$fragment;
    }
}
