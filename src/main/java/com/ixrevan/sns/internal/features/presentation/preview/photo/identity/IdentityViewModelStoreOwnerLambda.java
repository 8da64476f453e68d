/*
 * Supplies the identity fragment as a ViewModelStoreOwner. invoke calls IdentityFragmentLambda and
 * casts the result, matching the owner type that IdentityViewModelStoreLambda and
 * IdentityCreationExtrasLambda read from their Lazy.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Function0 that returns the fragment from {@link IdentityFragmentLambda} as a ViewModelStoreOwner.
 */
public final class IdentityViewModelStoreOwnerLambda extends Lambda implements Function0 {

    /**
     * Called again on every invoke; this lambda keeps no result of its own.
     */
    public final IdentityFragmentLambda fragmentProvider;

    public IdentityViewModelStoreOwnerLambda(IdentityFragmentLambda identityFragmentLambda) {
        super(0);
        this.fragmentProvider = identityFragmentLambda;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) this.fragmentProvider.invoke();
    }
}
