/*
 * A Function0 that returns the ApplicantDataFragment it was built with. StoreOwnerProvider uses it
 * as a ViewModelStoreOwner.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

public final class OwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final ApplicantDataFragment owner;

    public OwnerProvider(ApplicantDataFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner;
    }
}
