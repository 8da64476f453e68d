/*
 * A ViewEvent that carries the uploaded Document, with value equality. Two events are equal when
 * their documents match under Intrinsics.areEqual, and both the hash and the text form come from
 * the document.
 */
package com.ixrevan.sns.internal.features.presentation.preview;

import kotlin.jvm.internal.Intrinsics;

import com.ixrevan.sns.core.presentation.base.ViewEvent;
import com.ixrevan.sns.internal.features.data.model.common.Document;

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
        DocumentUploaded documentUploaded = (DocumentUploaded) obj;
        if (!Intrinsics.areEqual(document, documentUploaded.document)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null document throws NullPointerException here, although equals accepts it.
        return document.hashCode();
    }

    @Override
    public final String toString() {
        return "DocumentUploaded(document=" + document + ")";
    }
}
