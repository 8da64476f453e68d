/*
 * Pairs a recorded video file with the RecordingStatus it ended in, as a value type whose equals,
 * hashCode and toString use both fields.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoRecordingResult {
    public final File file;
    public final RecordingStatus status;

    public VideoRecordingResult(File file, RecordingStatus recordingStatus) {
        this.file = file;
        this.status = recordingStatus;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VideoRecordingResult)) {
                return false;
            }
            VideoRecordingResult videoRecordingResult = (VideoRecordingResult) obj;
            if (!Intrinsics.areEqual(this.file, videoRecordingResult.file)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.status, videoRecordingResult.status)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The file's hash times 31 plus the status hash, in the same field order that equals
        // checks.
        return this.status.hashCode() + (this.file.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "VideoRecordingResult(file=" + this.file + ", status=" + this.status + ")";
    }
}
