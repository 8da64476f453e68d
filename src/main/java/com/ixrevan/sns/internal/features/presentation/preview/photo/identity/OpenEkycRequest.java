/*
 * Value object for a view event carrying a document, an optional country key and a source id.
 * Equality, hashing and the text form all use the three fields, so two requests holding equal
 * values compare equal.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import com.ixrevan.sns.internal.features.data.model.common.Document;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewEvent data class — navigation to the eKYC step with document, country, and source-id.
 */
public final class OpenEkycRequest implements com.ixrevan.sns.core.presentation.base.ViewEvent {

    public final Document document;
    /**
     * May be null; equals and hashCode both handle null here.
     */
    public final String countryKey;
    public final String sourceId;

    public OpenEkycRequest(Document document, String countryKey, String sourceId) {
        this.document = document;
        this.countryKey = countryKey;
        this.sourceId = sourceId;
    }

    @Override
    public final int hashCode() {
        // Computed as (document.hashCode()*31 + countryHash)*31 + sourceId.hashCode(), with a null
        // country counting as 0. For example, hashes 2, 5 and 7 give (2*31+5)*31+7 = 2084. A null
        // document or sourceId throws here.
        return this.sourceId.hashCode() + (this.document.hashCode() * 31 + (this.countryKey == null ? 0 : this.countryKey.hashCode())) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenEkycRequest)) {
            return false;
        }
        OpenEkycRequest openEkycRequest = (OpenEkycRequest) obj;
        return Intrinsics.areEqual(this.document, openEkycRequest.document)
                && Intrinsics.areEqual(this.countryKey, openEkycRequest.countryKey)
                && Intrinsics.areEqual(this.sourceId, openEkycRequest.sourceId);
    }

    @Override
    public final String toString() {
        Document document = this.document;
        String str = this.countryKey;
        return "OpenEkyc(document=" + document + ", countryKey=" + str + ", ekycSourceId=" + this.sourceId + ")";
    }
}
