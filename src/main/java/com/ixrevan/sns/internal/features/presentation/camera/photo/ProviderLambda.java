/*
 * Zero-argument function that returns the CameraFragment given to its constructor, the same
 * instance on every call.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class ProviderLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final CameraFragment provider;

    public ProviderLambda(CameraFragment cameraFragment) {
        super(0);
        this.provider = cameraFragment;
    }

    @Override
    public final Object invoke() {
        return this.provider;
    }
}
