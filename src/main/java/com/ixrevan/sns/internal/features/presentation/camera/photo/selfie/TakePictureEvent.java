/*
 * Camera event that requests a capture with a fixed file prefix, so every instance equals every
 * other.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

public final class TakePictureEvent extends SelfieCameraEvent {
    // The file prefix is always "manual_".
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TakePictureEvent)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual("manual_", "manual_");
    }

    @Override
    public final int hashCode() {
        // The hash is a fixed value, which fits an equals that treats all instances as equal.
        return 835850585;
    }

    @Override
    public final String toString() {
        return "TakePicture(filePrefix=" + "manual_" + ")";
    }
}
