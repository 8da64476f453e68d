/*
 * Camera event that marks the start of a video recording and carries the File it records into;
 * equality and hashing delegate to that File.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class VideoRecordingStarted implements CameraEvent {
    public final File file;

    public VideoRecordingStarted(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoRecordingStarted)) {
            return false;
        }
        // File equality compares abstract pathnames, so two events created separately for the same
        // path are equal.
        return Intrinsics.areEqual(this.file, ((VideoRecordingStarted) obj).file);
    }

    @Override
    public final int hashCode() {
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        return "VideoRecordingStarted(file=" + this.file + ')';
    }
}
