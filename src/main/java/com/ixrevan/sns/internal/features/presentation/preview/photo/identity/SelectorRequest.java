/*
 * Value object for a view event holding a document type and an optional country to prefill.
 * equals, hashCode and toString are derived from both fields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewEvent data class — navigation to the document type selector.
 */
public final class SelectorRequest implements com.ixrevan.sns.core.presentation.base.ViewEvent {

    public final String documentType;
    /**
     * Nullable; hashCode maps null to 0, and equals compares it null-aware.
     */
    public final String prefillCountry;

    public SelectorRequest(String documentType, String prefillCountry) {
        this.documentType = documentType;
        this.prefillCountry = prefillCountry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectorRequest)) {
            return false;
        }
        SelectorRequest selectorRequest = (SelectorRequest) obj;
        return Intrinsics.areEqual(this.documentType, selectorRequest.documentType)
                && Intrinsics.areEqual(this.prefillCountry, selectorRequest.prefillCountry);
    }

    @Override
    public final int hashCode() {
        // documentType is hashed directly and must not be null. For example, hashes 3 and 4 give
        // 3*31+4 = 97, and a null country gives 93.
        int hashCode = this.documentType.hashCode() * 31;
        String str = this.prefillCountry;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        String str = this.documentType;
        return "SelectorRequest(documentType=" + str + ", prefillCountry=" + this.prefillCountry + ")";
    }
}
