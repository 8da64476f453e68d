/*
 * Immutable value for one captured frame: its bitmap, track size, face status text and debug flag.
 * SegmentSender.segments carries these values. equals, hashCode and toString all work field by
 * field.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;
import android.util.Size;

import com.ixrevan.sentry.android.HashUtils;

public final class LivenessSegment {
    public final Bitmap bitmap;
    public final Size trackSize;
    public final String faceStatus;
    public final boolean isDebug;

    public LivenessSegment(Bitmap bitmap, Size size, String str, boolean z) {
        this.bitmap = bitmap;
        this.trackSize = size;
        this.faceStatus = str;
        this.isDebug = z;
    }

    @Override
    public final int hashCode() {
        // Combines bitmap, trackSize and faceStatus in that order with multiplier 31, then adds
        // the flag's hash. bitmap and trackSize must be non-null here.
        return Boolean.hashCode(this.isDebug) + HashUtils.addHash(this.faceStatus, (this.trackSize.hashCode() + (this.bitmap.hashCode() * 31)) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LivenessSegment)) {
            return false;
        }
        LivenessSegment livenessSegment = (LivenessSegment) obj;
        // Each object field is compared with null-tolerant areEqual. Any difference, including in
        // the debug flag, makes the values unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, livenessSegment.bitmap) || !kotlin.jvm.internal.Intrinsics.areEqual(this.trackSize, livenessSegment.trackSize) || !kotlin.jvm.internal.Intrinsics.areEqual(this.faceStatus, livenessSegment.faceStatus) || this.isDebug != livenessSegment.isDebug) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        Bitmap bitmap = this.bitmap;
        Size size = this.trackSize;
        String str = this.faceStatus;
        boolean z = this.isDebug;
        // Lists all four fields in declaration order.
        return "LivenessSegment(bitmap=" + bitmap + ", trackSize=" + size + ", faceStatus=" + str + ", isDebug=" + z + ")";
    }
}
