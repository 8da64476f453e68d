package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.Serializable;

/**
 * The review part of the navigation state: the level the applicant is reviewed at.
 */
@Serializable
public final class ApplicantReviewDto {
    public static final ApplicantReviewDtoCompanion Companion = new ApplicantReviewDtoCompanion();

    public final String levelName;

    /**
     * Bit 1 of mask says levelName was read; without it levelName stays null.
     */
    public ApplicantReviewDto(int mask, String levelName) {
        this.levelName = (mask & 1) == 0 ? null : levelName;
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ApplicantReviewDto && Intrinsics.areEqual(this.levelName, ((ApplicantReviewDto) obj).levelName));
    }

    @Override
    public int hashCode() {
        return this.levelName == null ? 0 : this.levelName.hashCode();
    }

    @Override
    public String toString() {
        return "ApplicantReviewDto(levelName=" + this.levelName + ')';
    }
}
