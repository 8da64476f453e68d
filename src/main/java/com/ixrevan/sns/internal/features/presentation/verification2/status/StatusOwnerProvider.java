/*
 * Supplies the ConfirmationResultFragment itself as the owner for view model lookup.
 * ViewModelStoreOwnerProvider wraps it to type it as a ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StatusOwnerProvider extends Lambda implements Function0 {
    public final ConfirmationResultFragment fragment;

    public StatusOwnerProvider(ConfirmationResultFragment confirmationResultFragment) {
        super(0);
        this.fragment = confirmationResultFragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
