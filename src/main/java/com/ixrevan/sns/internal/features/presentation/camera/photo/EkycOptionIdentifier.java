/*
 * OptionIdentifier keyed by a country code and a source id string. Equality and hashing cover both
 * strings, so one source id under two countries gives two distinct identifiers.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EkycOptionIdentifier implements OptionIdentifier {

    @NotNull
    public final String countryCode;

    @NotNull
    public final String sourceId;

    public EkycOptionIdentifier(@NotNull String str, @NotNull String str2) {
        this.countryCode = str;
        this.sourceId = str2;
    }

    @NotNull
    @Override
    public String getCountryCode() {
        // Implements the OptionIdentifier accessor with the stored code.
        return this.countryCode;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EkycOptionIdentifier)) {
            return false;
        }
        EkycOptionIdentifier ekycOptionIdentifier = (EkycOptionIdentifier) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.countryCode, ekycOptionIdentifier.countryCode)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sourceId, ekycOptionIdentifier.sourceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, code "AB" hashes to 65*31 + 66 = 2081 and source id "x" hashes to 120,
        // giving 2081*31 + 120 = 64631.
        return (this.countryCode.hashCode() * 31) + this.sourceId.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "EkycOptionIdentifier(countryCode=" + this.countryCode + ", sourceId=" + this.sourceId + ")";
    }
}
