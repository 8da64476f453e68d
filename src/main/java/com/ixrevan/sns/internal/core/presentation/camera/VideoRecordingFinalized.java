/*
 * Camera event that wraps the result of a finished video recording; two events are equal when
 * their results are equal, and the hash is the result's own hash.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import kotlin.jvm.internal.Intrinsics;

public final class VideoRecordingFinalized implements CameraEvent {
    public final VideoRecordingResult result;

    public VideoRecordingFinalized(VideoRecordingResult result) {
        this.result = result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRecordingFinalized)) {
            return false;
        }
        // Only the result field is compared, and null results on both sides count as equal.
        return Intrinsics.areEqual(this.result, ((VideoRecordingFinalized) obj).result);
    }

    @Override
    public final int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "VideoRecordingFinalized(result=" + this.result + ')';
    }
}
