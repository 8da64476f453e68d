/*
 * Carries the document involved when the view reports that a document was uploaded. Equality and
 * hashing depend only on that document.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sns.core.presentation.base.ViewEvent;
import com.ixrevan.sns.internal.features.data.model.common.Document;

import kotlin.jvm.internal.Intrinsics;

public final class DocumentUploaded implements ViewEvent {
    public final Document document;

    public DocumentUploaded(Document document) {
        this.document = document;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DocumentUploaded)) {
            return false;
        }
        // areEqual compares nulls safely, but hashCode below does not.
        return Intrinsics.areEqual(this.document, ((DocumentUploaded) obj).document);
    }

    @Override
    public final int hashCode() {
        // The document is dereferenced here, so it must be non-null whenever the event is hashed.
        return this.document.hashCode();
    }

    @Override
    public final String toString() {
        return "DocumentUploaded(document=" + this.document + ')';
    }
}
