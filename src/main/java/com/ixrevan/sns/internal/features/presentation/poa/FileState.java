/*
 * Describes one file slot on the upload screen: the document details shown in it, if any, and
 * whether it is enabled, optional and clickable. Value equality covers all four fields, so states
 * built from equal values compare equal.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import com.ixrevan.sentry.android.HashUtils;
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails;

import kotlin.jvm.internal.Intrinsics;

public final class FileState {
    /**
     * May be null, which hashCode counts as 0.
     */
    public final DocumentDetails doc;
    public final boolean isClickable;
    public final boolean isEnabled;
    public final boolean isOptional;

    /**
     * The constructor order is doc, isEnabled, isOptional, isClickable, unlike the field
     * declarations. Because the three booleans are next to each other, a swapped argument still
     * compiles.
     */
    public FileState(DocumentDetails doc, boolean isEnabled, boolean isOptional, boolean isClickable) {
        this.doc = doc;
        this.isEnabled = isEnabled;
        this.isOptional = isOptional;
        this.isClickable = isClickable;
    }

    @Override
    public final int hashCode() {
        DocumentDetails doc = this.doc;
        // The doc hash (0 if null) times 31 is combined with isEnabled, then with isOptional, and
        // Boolean.hashCode(isClickable) is added last, following the order of comparisons in
        // equals.
        return Boolean.hashCode(this.isClickable) + HashUtils.combine(this.isOptional, HashUtils.combine(this.isEnabled, (doc == null ? 0 : doc.hashCode()) * 31, 31), 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FileState)) {
            return false;
        }
        FileState fileState = (FileState) obj;
        if (!Intrinsics.areEqual(this.doc, fileState.doc)) {
            return false;
        }
        if (!(this.isEnabled == fileState.isEnabled)) {
            return false;
        }
        if (!(this.isOptional == fileState.isOptional)) {
            return false;
        }
        // All four fields must match; the three flags are compared as exact booleans.
        return this.isClickable == fileState.isClickable;
    }

    @Override
    public final String toString() {
        DocumentDetails doc = this.doc;
        boolean isEnabled = this.isEnabled;
        boolean isOptional = this.isOptional;
        boolean isClickable = this.isClickable;
        return "FileState(doc=" + doc + ", isEnabled=" + isEnabled + ", isOptional=" + isOptional + ", isClickable=" + isClickable + ')';
    }
}
