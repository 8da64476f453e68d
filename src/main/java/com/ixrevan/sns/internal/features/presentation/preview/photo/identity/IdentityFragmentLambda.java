package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the captured fragment, used by the fragment's view model delegate.
 */
public final class IdentityFragmentLambda extends Lambda implements Function0 {

    /**
     * Held for this lambda's lifetime; every invoke returns this same instance.
     */
    public final IdentityFragment fragment;

    public IdentityFragmentLambda(IdentityFragment identityFragment) {
        // Arity 0 matches Function0.
        super(0);
        this.fragment = identityFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
