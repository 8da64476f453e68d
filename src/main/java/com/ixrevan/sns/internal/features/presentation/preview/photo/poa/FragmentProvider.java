/*
 * Returns the ProofOfAddressFragment given at construction as a no-argument function;
 * ViewModelStoreOwnerProvider calls it to reach that fragment.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda implements kotlin.jvm.functions.Function0 {
    public final ProofOfAddressFragment fragment;

    public FragmentProvider(ProofOfAddressFragment proofOfAddressFragment) {
        super(0);
        this.fragment = proofOfAddressFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
