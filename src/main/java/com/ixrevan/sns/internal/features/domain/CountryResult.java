/*
 * Immutable value holding a country key, an ID document type and a DocumentSideness, compared
 * field by field and printed as a Result(...) string.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sentry.android.HashUtils;
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness;

import kotlin.jvm.internal.Intrinsics;

public final class CountryResult {
    public final String countryKey;
    public final String idDocType;
    public final DocumentSideness sideness;

    public CountryResult(String countryKey, String idDocType, DocumentSideness documentSideness) {
        this.countryKey = countryKey;
        this.idDocType = idDocType;
        this.sideness = documentSideness;
    }

    /**
     * Scales the country key hash by 31, combines it with idDocType through HashUtils.addHash,
     * then adds the sideness hash.
     */
    @Override
    public final int hashCode() {
        // Requires non-null countryKey and sideness, since hashCode() is called on both directly.
        // idDocType is handed to HashUtils.addHash as is.
        return this.sideness.hashCode() + HashUtils.addHash(this.idDocType, this.countryKey.hashCode() * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryResult)) {
            return false;
        }
        CountryResult countryResult = (CountryResult) obj;
        // Keys and types are compared null-safely by value, but sideness is compared by reference,
        // so two sideness values are equal here only if they are the same instance.
        if (!Intrinsics.areEqual(this.countryKey, countryResult.countryKey) || !Intrinsics.areEqual(this.idDocType, countryResult.idDocType) || this.sideness != countryResult.sideness) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        return "Result(countryKey=" + this.countryKey + ", idDocType=" + this.idDocType + ", sideness=" + this.sideness + ')';
    }
}
