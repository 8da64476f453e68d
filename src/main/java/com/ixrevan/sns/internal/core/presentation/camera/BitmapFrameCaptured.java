/*
 * Value type for a camera frame delivered as a Bitmap, paired with the Exposure reading taken with
 * it. It is one CameraFrame form, next to FrameCaptured, which carries an ImageProxy instead, and
 * it compares and hashes by both fields.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapFrameCaptured implements CameraFrame {
    public final Bitmap bitmap;
    public final Exposure exposure;

    public BitmapFrameCaptured(Bitmap bitmap, Exposure exposure) {
        this.bitmap = bitmap;
        this.exposure = exposure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapFrameCaptured)) {
            return false;
        }
        BitmapFrameCaptured bitmapFrameCaptured = (BitmapFrameCaptured) obj;
        if (!Intrinsics.areEqual(this.bitmap, bitmapFrameCaptured.bitmap)) {
            return false;
        }
        return Intrinsics.areEqual(this.exposure, bitmapFrameCaptured.exposure);
    }

    @Override
    public final int hashCode() {
        // The hash is bitmap hash times 31 plus exposure hash, so frames that are equal under
        // equals hash alike; for example, hashes 2 and 5 give 31*2+5 = 67.
        return (this.bitmap.hashCode() * 31) + this.exposure.hashCode();
    }

    @Override
    public final String toString() {
        return "BitmapFrameCaptured(bitmap=" + this.bitmap + ", exposure=" + this.exposure + ')';
    }
}
