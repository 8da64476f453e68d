/*
 * Error screen state holding a title, retry and skip action labels, and an access mode for a
 * fallback document. Equality, hashing and printing include a subtitle slot that is fixed at null
 * and sits between the title and the actions.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.features.data.model.common.AccessMode;

public final class ErrorState extends MrtdState {

    public final CharSequence title;

    public final CharSequence actionRetry;

    public final CharSequence actionSkip;

    /**
     * Carried as part of the state and compared in equals. Nothing here reads it further.
     */
    public final AccessMode fallbackDocument;

    /**
     * No argument is checked, so any may be null. equals and hashCode treat null fields as equal
     * to each other and as hash 0.
     */
    public ErrorState(CharSequence title, CharSequence actionRetry, CharSequence actionSkip, AccessMode fallbackDocument) {
        this.title = title;
        this.actionRetry = actionRetry;
        this.actionSkip = actionSkip;
        this.fallbackDocument = fallbackDocument;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, errorState.title)) {
            return false;
        }
        // The subtitle is always null
        Void subtitle = null;
        Void otherSubtitle = null;
        // The null-subtitle test always passes. The result therefore depends on actionRetry,
        // actionSkip and fallbackDocument, checked in that order and stopping at the first
        // mismatch.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(subtitle, otherSubtitle) || !kotlin.jvm.internal.Intrinsics.areEqual(this.actionRetry, errorState.actionRetry) || !kotlin.jvm.internal.Intrinsics.areEqual(this.actionSkip, errorState.actionSkip) || !kotlin.jvm.internal.Intrinsics.areEqual(this.fallbackDocument, errorState.fallbackDocument)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // 961 is 31 squared: one factor of 31 is for the title itself and one is for the null
        // subtitle slot, which adds 0. A title hash of 2 gives 1922 before actionRetry is added.
        int titleHash = (title == null ? 0 : title.hashCode()) * 961;
        CharSequence actionRetry = this.actionRetry;
        int retryHash = (titleHash + (actionRetry == null ? 0 : actionRetry.hashCode())) * 31;
        CharSequence actionSkip = this.actionSkip;
        int skipHash = (retryHash + (actionSkip == null ? 0 : actionSkip.hashCode())) * 31;
        AccessMode fallbackDocument = this.fallbackDocument;
        // Continuing the example, with retry hash 1, skip hash 0 and a null fallback: (1922+1)*31
        // = 59613, then 59613*31 = 1848003, plus 0.
        return skipHash + (fallbackDocument != null ? fallbackDocument.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence actionRetry = this.actionRetry;
        CharSequence actionSkip = this.actionSkip;
        AccessMode fallbackDocument = this.fallbackDocument;
        // Casting each CharSequence to Object makes concatenation use its toString. A null field
        // prints as null.
        return "Error(title=" + ((Object) title) + ", subtitle=" + ((Object) null) + ", actionRetry=" + ((Object) actionRetry) + ", actionSkip=" + ((Object) actionSkip) + ", fallbackDocument=" + fallbackDocument + ')';
    }
}
