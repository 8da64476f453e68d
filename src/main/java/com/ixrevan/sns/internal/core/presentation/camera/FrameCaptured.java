/*
 * Camera frame that carries a CameraX ImageProxy and the Exposure in effect for it; equality and
 * hashing follow both fields.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import androidx.camera.core.ImageProxy;

import kotlin.jvm.internal.Intrinsics;

public final class FrameCaptured implements CameraFrame {
    public final ImageProxy image;
    public final Exposure exposure;

    public FrameCaptured(ImageProxy image, Exposure exposure) {
        this.image = image;
        this.exposure = exposure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameCaptured)) {
            return false;
        }
        FrameCaptured frameCaptured = (FrameCaptured) obj;
        // Intrinsics.areEqual is null-safe equality, so two null images count as equal; otherwise
        // the image's own equals decides.
        if (!Intrinsics.areEqual(this.image, frameCaptured.image)) {
            return false;
        }
        return Intrinsics.areEqual(this.exposure, frameCaptured.exposure);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-based mix as BitmapFrameCaptured: image hash times 31 plus exposure
        // hash.
        return (this.image.hashCode() * 31) + this.exposure.hashCode();
    }

    @Override
    public final String toString() {
        return "FrameCaptured(image=" + this.image + ", exposure=" + this.exposure + ')';
    }
}
