package com.ixrevan.sns.internal.features.presentation.verification2.email;

/**
 * Zero-argument supplier that always returns the same EmailFragment. StoreOwnerProvider uses it as
 * its owner producer.
 */
public final class FragmentProvider extends E9.t_2 implements D9.a_2 {
    public final EmailFragment fragment;

    public FragmentProvider(EmailFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
