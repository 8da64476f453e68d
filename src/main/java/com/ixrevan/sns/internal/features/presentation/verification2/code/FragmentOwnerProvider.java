/*
 * Returns the OTP input fragment it was built with, which gives a later view model lookup that
 * fragment as its owner; ViewModelStoreOwnerProvider casts this result to a ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentOwnerProvider extends Lambda implements Function0 {
    public final OtpInputFragment fragment;

    public FragmentOwnerProvider(OtpInputFragment otpInputFragment) {
        super(0);
        this.fragment = otpInputFragment;
    }

    public final OtpInputFragment invoke() {
        return this.fragment;
    }
}
