/*
 * Intent that carries the app context, MIME type and URI of an image chosen from the gallery; the
 * base view model passes all three to its gallery job.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import android.content.Context;
import android.net.Uri;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class OnGalleryImagePicked implements ViewIntent {

    /**
     * Must not be null, and neither must uri, because hashCode calls hashCode() on both without a
     * check.
     */
    public final Context appContext;

    /**
     * May be null: equals compares it with areEqual, and hashCode counts a null type as 0.
     */
    public final String mimeType;

    public final Uri uri;

    public OnGalleryImagePicked(Context context, String str, Uri uri) {
        this.appContext = context;
        this.mimeType = str;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnGalleryImagePicked)) {
            return false;
        }
        OnGalleryImagePicked onGalleryImagePicked = (OnGalleryImagePicked) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.appContext, onGalleryImagePicked.appContext)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.mimeType, onGalleryImagePicked.mimeType)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.uri, onGalleryImagePicked.uri);
    }

    @Override
    public int hashCode() {
        // Fields are combined with multiplier 31; context hash 1, a null type and uri hash 2 give
        // (1*31+0)*31+2 = 963.
        return (((this.appContext.hashCode() * 31) + (this.mimeType == null ? 0 : this.mimeType.hashCode())) * 31) + this.uri.hashCode();
    }

    @Override
    public String toString() {
        return "OnGalleryImagePicked(appContext=" + this.appContext + ", mimeType=" + this.mimeType + ", uri=" + this.uri + ')';
    }
}
