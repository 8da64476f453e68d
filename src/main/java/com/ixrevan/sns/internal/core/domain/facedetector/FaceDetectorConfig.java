/*
 * An immutable value that holds which detector backends to use and the frame delay, with equality
 * and hashing over all three fields.
 */
package com.ixrevan.sns.internal.core.domain.facedetector;

import com.ixrevan.sentry.android.HashUtils;

public final class FaceDetectorConfig {
    public final boolean useMlKit;
    public final boolean useTflow;
    public final long frameDelay;

    public FaceDetectorConfig(boolean useMlKit, boolean useTflow, long frameDelay) {
        this.useMlKit = useMlKit;
        this.useTflow = useTflow;
        this.frameDelay = frameDelay;
    }
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceDetectorConfig)) {
            return false;
        }
        FaceDetectorConfig faceDetectorConfig = (FaceDetectorConfig) obj;
        if (this.useMlKit != faceDetectorConfig.useMlKit) {
            return false;
        }
        if (this.useTflow != faceDetectorConfig.useTflow) {
            return false;
        }
        // frameDelay is compared exactly, so two configs that differ only in delay are unequal.
        return this.frameDelay == faceDetectorConfig.frameDelay;
    }
    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares: the two flags through
        // HashUtils.combine, plus the hash of frameDelay.
        return Long.hashCode(this.frameDelay) + HashUtils.combine(this.useTflow, Boolean.hashCode(this.useMlKit) * 31, 31);
    }
    @Override
    public final String toString() {
        return "FaceDetectorConfig(mlKit=" + this.useMlKit + ", tflow=" + this.useTflow + ", frameDelay=" + this.frameDelay + ')';
    }
}
