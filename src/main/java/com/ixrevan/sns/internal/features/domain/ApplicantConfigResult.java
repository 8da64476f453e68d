/*
 * Bundles a loaded config, an applicant and localized strings into one value, with equality and
 * hashing over all three. hashCode calls each field's hashCode directly, so all three fields must
 * be non-null, as their @NotNull marks state. toString labels the value as Result rather than with
 * the class name, which matters when searching logs.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ApplicantConfigResult {

    @NotNull
    public final Applicant applicant;

    @NotNull
    public final ApiResponse config;

    @NotNull
    public final LocalizedStrings strings;

    public ApplicantConfigResult(@NotNull ApiResponse config, @NotNull Applicant applicant, @NotNull LocalizedStrings strings) {
        this.config = config;
        this.applicant = applicant;
        this.strings = strings;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplicantConfigResult)) {
            return false;
        }
        ApplicantConfigResult applicantConfigResult = (ApplicantConfigResult) other;
        return Intrinsics.areEqual(this.config, applicantConfigResult.config) && Intrinsics.areEqual(this.applicant, applicantConfigResult.applicant) && Intrinsics.areEqual(this.strings, applicantConfigResult.strings);
    }

    public int hashCode() {
        // Computed as ((config * 31) + applicant) * 31 + strings, in the same field order that
        // equals checks.
        return (((this.config.hashCode() * 31) + this.applicant.hashCode()) * 31) + this.strings.hashCode();
    }

    public String toString() {
        // The fields are printed in constructor order: config, applicant, strings.
        return "Result(config=" + this.config + ", applicant=" + this.applicant + ", strings=" + this.strings + ')';
    }
}
