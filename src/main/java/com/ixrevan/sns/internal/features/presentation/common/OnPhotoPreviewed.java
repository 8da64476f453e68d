/*
 * Intent that wraps a photo preview's outcome; the base view model's onPhotoPreviewed branches on
 * whether it is closed, retake or accepted.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult;

public final class OnPhotoPreviewed implements ViewIntent {

    /**
     * Must not be null, because hashCode dereferences it; equality depends on this field alone.
     */
    public final PreviewResult result;

    public OnPhotoPreviewed(PreviewResult previewResult) {
        this.result = previewResult;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnPhotoPreviewed)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.result, ((OnPhotoPreviewed) other).result);
    }

    @Override
    public int hashCode() {
        return this.result.hashCode();
    }

    @Override
    public String toString() {
        return "OnPhotoPreviewed(result=" + this.result + ')';
    }
}
