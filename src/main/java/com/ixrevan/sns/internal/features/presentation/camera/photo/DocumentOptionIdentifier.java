/*
 * OptionIdentifier keyed by a country code and an IdentityType. Equality and hashing use both
 * fields, so the same identity type under two country codes gives two distinct identifiers, and
 * the pair can serve as a map or set key.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.data.model.common.IdentityType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DocumentOptionIdentifier implements OptionIdentifier {

    @NotNull
    public final String countryCode;

    @NotNull
    public final IdentityType identityType;

    public DocumentOptionIdentifier(@NotNull String str, @NotNull IdentityType identityType) {
        this.countryCode = str;
        this.identityType = identityType;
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
        if (!(obj instanceof DocumentOptionIdentifier)) {
            return false;
        }
        DocumentOptionIdentifier documentOptionIdentifier = (DocumentOptionIdentifier) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.countryCode, documentOptionIdentifier.countryCode)) {
            return false;
        }
        // Both fields must match; a different identity type under the same country makes the
        // identifiers unequal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.identityType, documentOptionIdentifier.identityType)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, country code "DE" hashes to 68*31 + 69 = 2177, so the result is 2177*31 =
        // 67487 plus identityType.hashCode().
        return (this.countryCode.hashCode() * 31) + this.identityType.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "DocumentOptionIdentifier(countryCode=" + this.countryCode + ", identityType=" + this.identityType + ")";
    }
}
