/*
 * Intent that carries an image file and its new rotation; the base view model passes both to a
 * rotation job in its scope.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

import java.io.File;

public final class ImageRotationChanged implements ViewIntent {

    public final File file;
    public final int rotation;

    /**
     * The constructor takes the rotation first and the file second, the reverse of the field
     * order.
     */
    public ImageRotationChanged(int i10, File file) {
        this.file = file;
        this.rotation = i10;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageRotationChanged)) {
            return false;
        }
        ImageRotationChanged imageRotationChanged = (ImageRotationChanged) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.file, imageRotationChanged.file)) {
            return false;
        }
        return this.rotation == imageRotationChanged.rotation;
    }

    @Override
    public int hashCode() {
        // file must not be null, since hashCode dereferences it; for example, a file hash of 7 and
        // a rotation of 90 give 7*31+90 = 307.
        return (this.file.hashCode() * 31) + Integer.hashCode(this.rotation);
    }

    @Override
    public String toString() {
        return "ImageRotationChanged(file=" + this.file + ", rotation=" + this.rotation + ')';
    }
}
