package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.internal.features.data.model.common.AccessMode;

import kotlin.jvm.internal.Intrinsics;

// The subtitle of this state is always null
public final class ErrorState extends MrtdState {

    /**
     * Every field may be null. equals and hashCode treat null as a value.
     */
    public final CharSequence title;

    public final CharSequence actionRetry;

    public final CharSequence actionSkip;

    public final AccessMode fallbackDocument;

    public ErrorState(CharSequence title, CharSequence actionRetry, CharSequence actionSkip, AccessMode fallbackDocument) {
        this.title = title;
        this.actionRetry = actionRetry;
        this.actionSkip = actionSkip;
        this.fallbackDocument = fallbackDocument;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        if (!Intrinsics.areEqual(this.title, errorState.title)) {
            return false;
        }
        // Both sides are null, so this check always passes. The subtitle never makes two errors
        // unequal.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionRetry, errorState.actionRetry)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionSkip, errorState.actionSkip)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fallbackDocument, errorState.fallbackDocument)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // Multiplying by 961 (31 × 31) folds in the null subtitle slot, which adds 0. Example: a
        // title hash of 2 with all other fields null gives 2 × 961 × 31 × 31 = 1,846,081.
        int hashCode = (title == null ? 0 : title.hashCode()) * 961;
        CharSequence actionRetry = this.actionRetry;
        int hashCode2 = (hashCode + (actionRetry == null ? 0 : actionRetry.hashCode())) * 31;
        CharSequence actionSkip = this.actionSkip;
        int hashCode3 = (hashCode2 + (actionSkip == null ? 0 : actionSkip.hashCode())) * 31;
        AccessMode accessMode = this.fallbackDocument;
        return hashCode3 + (accessMode != null ? accessMode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.actionRetry;
        CharSequence charSequence3 = this.actionSkip;
        AccessMode accessMode = this.fallbackDocument;
        // The text starts with "Error" rather than the class name, and the subtitle always prints
        // as null.
        return "Error(title=" + charSequence + ", subtitle=" + null + ", actionRetry=" + charSequence2 + ", actionSkip=" + charSequence3 + ", fallbackDocument=" + accessMode + ")";
    }
}
