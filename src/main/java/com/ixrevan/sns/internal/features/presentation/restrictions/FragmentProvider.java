package com.ixrevan.sns.internal.features.presentation.restrictions;

/**
 * Returns the same fragment instance on every call.
 */
public final class FragmentProvider extends E9.t_2 implements D9.a_2 {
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
