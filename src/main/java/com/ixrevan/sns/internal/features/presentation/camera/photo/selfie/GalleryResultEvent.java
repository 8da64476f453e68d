/*
 * Event that carries one DocumentRecord picked from the gallery; equality depends only on that
 * record.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;

public final class GalleryResultEvent extends SelfieEvent {
    public final DocumentRecord result;

    public GalleryResultEvent(DocumentRecord documentRecord) {
        this.result = documentRecord;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryResultEvent)) {
            return false;
        }
        // Two events are equal when their records are equal, and also when both records are null.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.result, ((GalleryResultEvent) obj).result);
    }

    @Override
    public final int hashCode() {
        // Requires a non-null record. Events that are equal give equal hashes because both methods
        // look only at the record.
        return this.result.hashCode();
    }

    @Override
    public final String toString() {
        return "GalleryResult(result=" + this.result + ")";
    }
}
