/*
 * Keeps the identity side being captured and the document's sideness in the given
 * SavedStateHandle, with Front and UNKNOWN passed as their defaults. Reads and writes go straight
 * through two SavedStateProperty objects, each keyed by a fixed string.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness;

public final class DocumentSideState {
    public final Document document;
    public final SecondSidePolicy secondSidePolicy;
    public final SavedStateProperty sideProperty;
    public final SavedStateProperty sidenessProperty;
    /**
     * Reflection references to the side and sideness properties, held in that order; getSide reads
     * entry 0.
     */
    public static final kotlin.reflect.KProperty1[] propertyDelegates = {kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(DocumentSideState.class, "side", "getSide()Lcom/ixrevan/sns/internal/features/data/model/common/IdentitySide;", 0)), kotlin.jvm.internal.Reflection.property1(new kotlin.jvm.internal.PropertyReference1Impl(DocumentSideState.class, "sideness", "getSideness()Lcom/ixrevan/sns/internal/features/domain/documents/DocumentSideness;", 0))};

    public DocumentSideState(androidx.lifecycle.SavedStateHandle savedStateHandle, Document document, SecondSidePolicy secondSidePolicy) {
        this.document = document;
        this.secondSidePolicy = secondSidePolicy;
        // The key names this entry in the handle, and Front is passed as its default value.
        this.sideProperty = new SavedStateProperty(savedStateHandle, "KEY_IDENTITY_SIDE", IdentitySide.Front, false);
        // Same pattern for sideness, with UNKNOWN as the default; its key differs from the side
        // key, so the two values stay apart.
        this.sidenessProperty = new SavedStateProperty(savedStateHandle, "KEY_DOCUMENT_SIDENESS", DocumentSideness.UNKNOWN, false);
    }

    public final IdentitySide getSide() {
        SavedStateProperty savedStateProperty = this.sideProperty;
        kotlin.reflect.KProperty1 property = propertyDelegates[0];
        return (IdentitySide) savedStateProperty.getValue();
    }

    public final void setSide(IdentitySide side) {
        this.sideProperty.set(side);
    }

    /** The side the next page is taken for. */
    public final IdentitySide currentSide() {
        return getSide();
    }

    public final DocumentSideness getSideness() {
        return (DocumentSideness) this.sidenessProperty.getValue();
    }

    public final void setSideness(DocumentSideness sideness) {
        this.sidenessProperty.set(sideness);
    }
}
