/*
 * Zero-argument function that returns the fragment it was built with, used as the owner producer
 * that the store-owner provider calls.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SupportValueProvider extends Lambda implements Function0 {
    public final SupportFragment $countryResult;

    public SupportValueProvider(SupportFragment supportFragment) {
        super(0);
        this.$countryResult = supportFragment;
    }

    @Override
    public final Object invoke() {
        return this.$countryResult;
    }
}
