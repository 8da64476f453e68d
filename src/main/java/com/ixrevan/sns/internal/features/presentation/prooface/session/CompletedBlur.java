/*
 * Value object for a result status that carries a blurred Bitmap and a slow-connection flag.
 * Equality, hashing and the text form are all built from both fields.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedBlur implements ResultStatus {
    public final Bitmap blurredImage;
    public final boolean slowConnection;

    public CompletedBlur(Bitmap blurredImage, boolean slowConnection) {
        this.blurredImage = blurredImage;
        this.slowConnection = slowConnection;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedBlur)) {
            return false;
        }
        CompletedBlur completedBlur = (CompletedBlur) obj;
        // Intrinsics.areEqual delegates to Bitmap.equals and also accepts a null image on either
        // side.
        if (!Intrinsics.areEqual(this.blurredImage, completedBlur.blurredImage)) {
            return false;
        }
        return this.slowConnection == completedBlur.slowConnection;
    }

    public final int hashCode() {
        Bitmap bitmap = this.blurredImage;
        // This is the usual 31-multiplier hash, where a null bitmap counts as 0. For example,
        // (null, true) hashes to Boolean.hashCode(true), which is 1231.
        return Boolean.hashCode(this.slowConnection) + ((bitmap == null ? 0 : bitmap.hashCode()) * 31);
    }

    public final String toString() {
        Bitmap bitmap = this.blurredImage;
        boolean slowConnection = this.slowConnection;
        // The text is labelled Completed rather than with the class name, for example
        // Completed(blurredImage=null, slowConnection=false).
        StringBuilder sb = new StringBuilder("Completed(blurredImage=");
        sb.append(bitmap);
        sb.append(", slowConnection=");
        sb.append(slowConnection);
        sb.append(")");
        return sb.toString();
    }
}
