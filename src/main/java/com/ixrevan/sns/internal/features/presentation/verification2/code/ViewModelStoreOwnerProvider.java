/*
 * Adapts FragmentOwnerProvider into a ViewModelStoreOwner producer: each call asks it for the OTP
 * fragment and returns that fragment cast to ViewModelStoreOwner, so the owner is that fragment.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
    public final FragmentOwnerProvider $ownerProducer;

    public ViewModelStoreOwnerProvider(FragmentOwnerProvider fragmentOwnerProvider) {
        super(0);
        this.$ownerProducer = fragmentOwnerProvider;
    }

    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.$ownerProducer.invoke();
    }
}
