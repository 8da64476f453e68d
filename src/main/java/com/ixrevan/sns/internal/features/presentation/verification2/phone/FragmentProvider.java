/*
 * Zero-argument function that returns the fragment given to its constructor on every call.
 * ViewModelOwnerProvider calls it to get that fragment as a view model store owner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<PhoneVerificationFragment> implements Function0<PhoneVerificationFragment> {
    public final PhoneVerificationFragment fragment;

    public final PhoneVerificationFragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(PhoneVerificationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
