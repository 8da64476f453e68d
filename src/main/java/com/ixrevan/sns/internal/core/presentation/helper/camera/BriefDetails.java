/*
 * Camera-flow state carrying a title, a short brief, longer details and the intro step info for
 * one step, compared and hashed by all four fields. Two instances built from equal strings and
 * equal step info are equal and hash the same, whatever their identity.
 */
package com.ixrevan.sns.internal.core.presentation.helper.camera;

import kotlin.jvm.internal.Intrinsics;

import com.ixrevan.sns.internal.core.presentation.intro.IntroStepInfo;

public final class BriefDetails extends CameraState {

    public final String title;

    public final String brief;

    public final String details;

    public final IntroStepInfo stepInfo;

    public BriefDetails(String title, String brief, String details, IntroStepInfo introStepInfo) {
        this.title = title;
        this.brief = brief;
        this.details = details;
        this.stepInfo = introStepInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BriefDetails)) {
            return false;
        }
        BriefDetails briefDetails = (BriefDetails) obj;
        // Fields are compared in declaration order with the null-tolerant areEqual, and the first
        // mismatch returns false.
        if (!Intrinsics.areEqual(this.title, briefDetails.title) || !Intrinsics.areEqual(this.brief, briefDetails.brief) || !Intrinsics.areEqual(this.details, briefDetails.details) || !Intrinsics.areEqual(this.stepInfo, briefDetails.stepInfo)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Nests the fields as ((title * 31 + brief) * 31 + details) * 31 + stepInfo. For example,
        // field hashes 1, 2, 3 and 4 give ((31 + 2) * 31 + 3) * 31 + 4 = 31810. All four fields
        // must be non-null for this call.
        return this.stepInfo.hashCode() + ((this.details.hashCode() + ((this.brief.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("BriefDetails(title=");
        sb.append(this.title);
        sb.append(", brief=");
        sb.append(this.brief);
        sb.append(", details=");
        sb.append(this.details);
        sb.append(", stepInfo=");
        sb.append(this.stepInfo);
        sb.append(')');
        return sb.toString();
    }
}
