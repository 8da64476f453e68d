/*
 * Asks the view for more examples, optionally with a preset of applicant information. Equality and
 * hashing depend only on that preset.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.core.presentation.base.ViewIntent;
import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo;

import kotlin.jvm.internal.Intrinsics;

public final class ShowMoreExamplesIntent implements ViewIntent {
    /**
     * May be null; equals and hashCode both accept that.
     */
    public final ApplicantInfo preset;

    public ShowMoreExamplesIntent(ApplicantInfo applicantInfo) {
        this.preset = applicantInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowMoreExamplesIntent)) {
            return false;
        }
        return Intrinsics.areEqual(this.preset, ((ShowMoreExamplesIntent) obj).preset);
    }

    @Override
    public final int hashCode() {
        ApplicantInfo applicantInfo = this.preset;
        // A null preset hashes to 0, so every intent without a preset gets the same hash.
        if (applicantInfo == null) {
            return 0;
        }
        return applicantInfo.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowMoreExamplesIntent(preset=" + this.preset + ')';
    }
}
