/*
 * Immutable value pairing an optional SumsubIdBanner with whether the global progress indicator is
 * visible, with equals and hashCode over both fields.
 */
package com.ixrevan.sns.internal.features.presentation.status.model;

import kotlin.jvm.internal.Intrinsics;

import com.ixrevan.sns.internal.features.presentation.status.SumsubIdBanner;

public final class SumsubIdBannerState {
    public final SumsubIdBanner banner;
    public final boolean isGlobalProgressVisible;

    public SumsubIdBannerState(SumsubIdBanner banner, boolean isGlobalProgressVisible) {
        this.banner = banner;
        this.isGlobalProgressVisible = isGlobalProgressVisible;
    }

    @Override
    public int hashCode() {
        // banner may be null and then hashes as 0; the flag is folded in with the usual multiplier
        // 31.
        int result = this.banner == null ? 0 : this.banner.hashCode();
        result = result * 31 + Boolean.hashCode(this.isGlobalProgressVisible);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SumsubIdBannerState)) {
            return false;
        } else {
            SumsubIdBannerState that = (SumsubIdBannerState) other;
            // Intrinsics.areEqual treats two null banners as equal.
            if (!Intrinsics.areEqual(this.banner, that.banner)) {
                return false;
            } else {
                return this.isGlobalProgressVisible == that.isGlobalProgressVisible;
            }
        }
    }

    @Override
    public String toString() {
        SumsubIdBanner banner = this.banner;
        boolean isGlobalProgressVisible = this.isGlobalProgressVisible;
        // Log output uses the label SNSApplicantStatusSumsubIdBannerState rather than the class
        // name, so search logs for that label.
        return "SNSApplicantStatusSumsubIdBannerState(banner=" + banner + ", isGlobalProgressVisible=" + isGlobalProgressVisible + ')';
    }
}
