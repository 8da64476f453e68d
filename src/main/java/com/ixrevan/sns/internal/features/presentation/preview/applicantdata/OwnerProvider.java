package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

/**
 * Always returns the same owner given at construction.
 */
public final class OwnerProvider extends E9.t_2 implements D9.a_2 {
    public final ApplicantDataOwner owner;

    public OwnerProvider(ApplicantDataOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        return owner;
    }
}
