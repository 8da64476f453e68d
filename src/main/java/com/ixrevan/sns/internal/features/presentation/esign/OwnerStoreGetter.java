/*
 * Returns the fragment it was built with, to be used as a view model store owner.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerStoreGetter extends Lambda implements Function0 {
    public final ESignFragment $this_activityViewModels;

    public OwnerStoreGetter(ESignFragment eSignFragment) {
        super(0);
        this.$this_activityViewModels = eSignFragment;
    }

    @Override
    public final Object invoke() {
        // The fragment is returned as it is, so any store taken from it belongs to the fragment.
        return this.$this_activityViewModels;
    }
}
