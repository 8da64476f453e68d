/*
 * Immutable value that pairs a current country key with a list of documents, with equality,
 * hashing and a text form built from both fields.
 */
package com.ixrevan.sns.internal.features.domain;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CountryDocumentsResult {
    public final String currentCountryKey;
    public final List documents;

    public CountryDocumentsResult(String currentCountryKey, List documents) {
        this.currentCountryKey = currentCountryKey;
        this.documents = documents;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryDocumentsResult)) {
            return false;
        }
        CountryDocumentsResult countryDocumentsResult = (CountryDocumentsResult) obj;
        // Intrinsics.areEqual compares null-safely, so two results with null keys and equal lists
        // are equal.
        if (!Intrinsics.areEqual(this.currentCountryKey, countryDocumentsResult.currentCountryKey) || !Intrinsics.areEqual(this.documents, countryDocumentsResult.documents)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.currentCountryKey;
        // The hash is 31 times the key hash, with 0 for a null key, plus the list hash; documents
        // must be non-null or this throws. For a key hash of 2 and a list hash of 5 the result is
        // 67.
        return this.documents.hashCode() + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Result(currentCountryKey=" + this.currentCountryKey + ", documents=" + this.documents + ')';
    }
}
