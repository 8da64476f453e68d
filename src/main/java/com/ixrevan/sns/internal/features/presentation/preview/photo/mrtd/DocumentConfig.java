/*
 * Value pair of a document type and a country. Equality uses both fields, and hashing and printing
 * follow the same field order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class DocumentConfig {

    public final String idDocType;

    public final String country;

    public DocumentConfig(String idDocType, String country) {
        this.idDocType = idDocType;
        this.country = country;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DocumentConfig)) {
            return false;
        }
        DocumentConfig documentConfig = (DocumentConfig) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.idDocType, documentConfig.idDocType)) {
            return false;
        }
        // Both comparisons use Intrinsics.areEqual, so two null countries count as equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.country, documentConfig.country);
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this dereferences both fields directly, so a null idDocType or country
        // throws NullPointerException. Hashes 1 for idDocType and 2 for country give 1*31 + 2 =
        // 33.
        return this.country.hashCode() + (this.idDocType.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Config(idDocType=" + this.idDocType + ", country=" + this.country + ')';
    }
}
