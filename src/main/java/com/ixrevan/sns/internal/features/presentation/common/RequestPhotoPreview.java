/*
 * Event asking the screen to preview one photo; onDocumentsPicked fires it with the file, camera
 * flag and rotation of the last picked record.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewEvent;
import com.ixrevan.sns.internal.features.domain.documents.PreviewPhoto;

public final class RequestPhotoPreview implements ViewEvent {

    public final PreviewPhoto photo;

    public RequestPhotoPreview(PreviewPhoto previewPhoto) {
        this.photo = previewPhoto;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestPhotoPreview)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.photo, ((RequestPhotoPreview) other).photo);
    }

    @Override
    public int hashCode() {
        // photo must not be null, because hashCode dereferences it; equality depends on photo
        // alone.
        return this.photo.hashCode();
    }

    @Override
    public String toString() {
        return "RequestPhotoPreview(photo=" + this.photo + ')';
    }
}
