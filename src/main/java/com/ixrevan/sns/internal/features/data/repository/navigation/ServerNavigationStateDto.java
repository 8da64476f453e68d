/*
 * Holds a navigation state as five fields: a navigation object, optional params, a required step,
 * an optional version string and an optional applicant review. Its constructor takes a presence
 * mask from ServerNavigationStateDtoSerializer.deserialize. It fails when step is missing and
 * fills every other absent field with its default. The serializer relies on the same defaults: it
 * leaves out navigation when it equals a fresh SdkNavigationDto, and it leaves out null optional
 * fields.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class ServerNavigationStateDto {

    public static final ServerNavigationStateDtoCompanion Companion = new ServerNavigationStateDtoCompanion();

    public final SdkNavigationDto navigation;

    public final SdkParamsDto params;

    public final SdkStepDto step;

    public final String version;

    public final ApplicantReviewDto applicantReview;

    public ServerNavigationStateDto(int i, SdkNavigationDto navigation, SdkParamsDto params, SdkStepDto step, String version, ApplicantReviewDto applicantReview) {
        // Bit 4 marks step as present. When it is absent, PluginExceptionsKt.throwMissingFieldException is called with the mask, the
        // required mask 4 and the descriptor. For example, mask 27 (every field except step) takes
        // this path.
        if (4 != (i & 4)) {
            PluginExceptionsKt.throwMissingFieldException(i, 4, ServerNavigationStateDtoSerializer.INSTANCE.getDescriptor());
        }
        // An absent navigation gets a fresh SdkNavigationDto instead of null. serialize later
        // compares against that same default to decide whether to write the field.
        if ((i & 1) == 0) {
            this.navigation = new SdkNavigationDto();
        } else {
            this.navigation = navigation;
        }
        // params, version and applicantReview fall back to null when bits 2, 8 and 16 are clear.
        // For example, mask 4 gives a state that has only step and a default navigation.
        if ((i & 2) == 0) {
            this.params = null;
        } else {
            this.params = params;
        }

        this.step = step;
        if ((i & 8) == 0) {
            this.version = null;
        } else {
            this.version = version;
        }

        if ((i & 16) == 0) {
            this.applicantReview = null;
        } else {
            this.applicantReview = applicantReview;
        }

    }

    @Override
    public final boolean equals(Object obj) {
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ServerNavigationStateDto)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.navigation, ((ServerNavigationStateDto) obj).navigation)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.params, ((ServerNavigationStateDto) obj).params)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.step, ((ServerNavigationStateDto) obj).step)) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.version, ((ServerNavigationStateDto) obj).version)) {
            return false;
        } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.applicantReview, ((ServerNavigationStateDto) obj).applicantReview);
        }
    }

    @Override
    public final int hashCode() {
        // navigation and step are hashed directly, and the other fields count as 0 when null. The
        // sum is multiplied by 31 between fields, in declaration order.
        int result = this.navigation.hashCode() * 31;
        SdkParamsDto params = this.params;
        result = (result + (params == null ? 0 : params.hashCode())) * 31;
        result = (this.step.hashCode() + result) * 31;
        String version = this.version;
        result = (result + (version == null ? 0 : version.hashCode())) * 31;
        ApplicantReviewDto applicantReview = this.applicantReview;
        return result + (applicantReview != null ? applicantReview.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ServerNavigationStateDto(navigation=" + this.navigation + ", params=" + this.params + ", step=" + this.step + ", version=" + this.version + ", applicantReview=" + this.applicantReview + ')';
    }
}
