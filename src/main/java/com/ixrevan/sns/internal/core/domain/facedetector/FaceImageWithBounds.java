/*
 * Pairs a bitmap with the RectF of a face, kept in a public final field as given.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class FaceImageWithBounds extends FaceImage {
    public final RectF bounds;

    public FaceImageWithBounds(Bitmap bitmap, RectF rectF) {
        super(bitmap);
        this.bounds = rectF;
    }
}
