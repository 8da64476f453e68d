/*
 * Intent that carries the outcome of an image pick, namely the record, its composite result and a
 * result code; the base view model passes all three to onImagePicked.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;
import com.ixrevan.sns.internal.features.data.model.common.CompositeResult;
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;

public final class OnImagePicked implements ViewIntent {

    /**
     * May be null, and so may compositeResult; equals and hashCode both allow it.
     */
    public final DocumentRecord result;

    public final CompositeResult compositeResult;
    /**
     * onImagePicked acts on -1 and 100 and only logs any other value.
     */
    public final int resultCode;

    public OnImagePicked(DocumentRecord documentRecord, CompositeResult compositeResult, int i10) {
        this.result = documentRecord;
        this.compositeResult = compositeResult;
        this.resultCode = i10;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnImagePicked)) {
            return false;
        }
        OnImagePicked onImagePicked = (OnImagePicked) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.result, onImagePicked.result)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.compositeResult, onImagePicked.compositeResult)) {
            return false;
        }
        return this.resultCode == onImagePicked.resultCode;
    }

    @Override
    public int hashCode() {
        DocumentRecord documentRecord = this.result;
        // A null field counts as 0; for example, both fields null with resultCode -1 give
        // (0*31+0)*31+(-1) = -1.
        int hashCode = (documentRecord == null ? 0 : documentRecord.hashCode()) * 31;
        CompositeResult compositeResult = this.compositeResult;
        return ((hashCode + (compositeResult != null ? compositeResult.hashCode() : 0)) * 31) + Integer.hashCode(this.resultCode);
    }

    @Override
    public String toString() {
        return "OnImagePicked(result=" + this.result + ", compositeResult=" + this.compositeResult + ", resultCode=" + this.resultCode + ')';
    }
}
