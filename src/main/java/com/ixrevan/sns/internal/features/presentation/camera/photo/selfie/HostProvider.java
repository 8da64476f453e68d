/*
 * Returns the captured SelfieDocumentPickerFragment on every call; HostStoreOwnerProvider invokes
 * it to obtain the store owner.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

public final class HostProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final SelfieDocumentPickerFragment fragment;

    public HostProvider(SelfieDocumentPickerFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return this.fragment;
    }
}
