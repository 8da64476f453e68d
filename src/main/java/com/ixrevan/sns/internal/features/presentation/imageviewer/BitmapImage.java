/*
 * View state for a decoded image: the Bitmap, the file it came from and a rotation value, with
 * value equality over all three. Bitmap and file may be null, and both equals and hashCode accept
 * null for them.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;


import android.graphics.Bitmap;

import java.io.File;

public final class BitmapImage extends com.ixrevan.sns.core.presentation.base.BaseViewState {
    public final Bitmap bitmap;
    public final File bitmapFile;
    public final int rotation;

    public BitmapImage(Bitmap bitmap2, File file, int rotation) {
        this.bitmap = bitmap2;
        this.bitmapFile = file;
        this.rotation = rotation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BitmapImage)) {
            return false;
        }
        BitmapImage bitmapImage = (BitmapImage) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, bitmapImage.bitmap)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmapFile, bitmapImage.bitmapFile)) {
            return false;
        }
        if (this.rotation == bitmapImage.rotation) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Bitmap bitmap2 = this.bitmap;
        int fileHash = 0;
        int hashCode = (bitmap2 == null ? 0 : bitmap2.hashCode()) * 31;
        File file = this.bitmapFile;
        if (file != null) {
            fileHash = file.hashCode();
        }
        // Folds bitmap, file and rotation in that order; a null bitmap, a null file and rotation
        // 90 give ((0*31 + 0)*31) + 90 = 90.
        return ((hashCode + fileHash) * 31) + Integer.hashCode(this.rotation);
    }

    @Override
    public final String toString() {
        Bitmap bitmap2 = this.bitmap;
        File file = this.bitmapFile;
        int rotation = this.rotation;
        return "Image(bitmap=" + bitmap2 + ", bitmapFile=" + file + ", rotation=" + rotation + ")";
    }
}
