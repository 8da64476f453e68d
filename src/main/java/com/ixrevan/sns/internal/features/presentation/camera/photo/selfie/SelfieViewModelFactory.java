/*
 * Builds a SelfieDocumentPickerViewModel from its saved state handle. The document type, country
 * code and gallery flag are read from the handle, and the common and dynamic repositories come
 * from the dependency container.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;

public final class SelfieViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final com.ixrevan.sns.internal.core.domain.DependencyContainer dependencies;

    public SelfieViewModelFactory(SelfieDocumentPickerFragment selfieDocumentPickerFragment, com.ixrevan.sns.internal.core.domain.DependencyContainer dependencyContainer, Bundle bundle) {
        // The picker fragment acts as the saved state registry owner, and the bundle provides the
        // default arguments for the handle.
        super(selfieDocumentPickerFragment, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // Every request yields a SelfieDocumentPickerViewModel whatever the key and class are. The
        // string under EXTRA_DOCUMENT_TYPE is mapped through fromValue, and the country code is
        // passed on as read, which is null when the key is absent.
        DocumentType.Companion companion = DocumentType.Companion;
        // A missing gallery flag means the gallery is not available.
        return new SelfieDocumentPickerViewModel(handle, companion.fromValue((String) handle.get("EXTRA_DOCUMENT_TYPE")), this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository(), (String) handle.get("EXTRA_COUNTRY_CODE"), Boolean.TRUE.equals(handle.get("EXTRA_GALLERY_AVAILABLE")));
    }
}
