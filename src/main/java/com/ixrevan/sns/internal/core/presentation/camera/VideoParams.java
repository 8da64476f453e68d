/*
 * Immutable set of video recording settings: bit rate, preferred and fallback CameraX Quality, and
 * two long limits. equals compares all five fields in order, hashCode folds them with a 31
 * multiplier, and toString names each one.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import androidx.camera.video.Quality;

import kotlin.jvm.internal.Intrinsics;

public final class VideoParams {
    public final int bitRate;
    public final Quality quality;
    public final Quality fallbackQuality;
    public final long durationLimitMs;
    public final long fileSizeLimitBytes;

    /**
     * Defaults: bitRate 0, both limits 0, Quality.HD as quality and Quality.SD as fallback.
     */
    public VideoParams() {
        this(0, Quality.HD, Quality.SD, 0L, 0L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof VideoParams)) {
                return false;
            }
            VideoParams videoParams = (VideoParams) obj;
            if (this.bitRate != videoParams.bitRate) {
                return false;
            }
            // Qualities are compared with a null-tolerant equality check.
            if (!Intrinsics.areEqual(this.quality, videoParams.quality)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.fallbackQuality, videoParams.fallbackQuality)) {
                return false;
            }
            if (this.durationLimitMs != videoParams.durationLimitMs) {
                return false;
            }
            if (this.fileSizeLimitBytes != videoParams.fileSizeLimitBytes) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running total by 31 before adding the next field, so the two
        // qualities swapped give a different hash in general.
        int iHashCode = Integer.hashCode(this.bitRate) * 31;
        int iHashCode2 = (this.quality.hashCode() + iHashCode) * 31;
        int iHashCode3 = (this.fallbackQuality.hashCode() + iHashCode2) * 31;
        int iHashCode4 = (Long.hashCode(this.durationLimitMs) + iHashCode3) * 31;
        return Long.hashCode(this.fileSizeLimitBytes) + iHashCode4;
    }

    @Override
    public final String toString() {
        return "VideoParams(bitRate=" + this.bitRate + ", quality=" + this.quality + ", fallbackQuality=" + this.fallbackQuality + ", durationLimitMs=" + this.durationLimitMs + ", fileSizeLimitBytes=" + this.fileSizeLimitBytes + ")";
    }

    /**
     * Values are stored as given with no range checks, so zero or negative numbers pass through;
     * the no-argument constructor delegates here.
     */
    public VideoParams(int r32, Quality videoQuality, Quality videoQuality2, long j, long j10) {
        this.bitRate = r32;
        this.quality = videoQuality;
        this.fallbackQuality = videoQuality2;
        this.durationLimitMs = j;
        this.fileSizeLimitBytes = j10;
    }
}
