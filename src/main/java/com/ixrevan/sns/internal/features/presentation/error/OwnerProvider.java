/*
 * A no-argument function that returns the fragment it was built with, used as the owner supplier
 * by ViewModelStoreOwnerProvider.
 */
package com.ixrevan.sns.internal.features.presentation.error;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerProvider extends Lambda implements Function0 {
    public final SNSErrorFragment fragment;

    public OwnerProvider(SNSErrorFragment sNSErrorFragment) {
        super(0);
        this.fragment = sNSErrorFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
