/*
 * Returns the same captured fragment on every call.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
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
