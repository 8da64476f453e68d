package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

import E9.t_2;

/**
 * Supplies the fragment as a no-argument function. Every call returns the same instance.
 */
public final class FragmentProvider extends t_2 implements D9.a_2 {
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
