/*
 * Wraps a bitmap as a FaceImage that carries no face bounds.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import android.graphics.Bitmap;

public final class FaceImageOnly extends FaceImage {
    public FaceImageOnly(Bitmap bitmap) {
        super(bitmap);
    }
}
