/*
 * Builds a SelfiePreviewViewModel bound to one Document. On every create call it assembles a fresh
 * VideoSelfieUploader and DocumentRepository from the DependencyContainer. The container's common
 * and dynamic repositories go both straight into the view model and into that DocumentRepository.
 */
package com.ixrevan.sns.internal.features.presentation.preview.selfie;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.VideoSelfieUploader;

public final class SelfiePreviewViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Document document;

    public final DependencyContainer dependencies;

    public SelfiePreviewViewModelFactory(Document document, SelfiePreviewFragment fragment, DependencyContainer dependencyContainer, Bundle bundle) {
        // The fragment acts as the saved-state registry owner and the bundle as default arguments.
        // AbstractSavedStateViewModelFactory uses them to build the SavedStateHandle it hands to
        // create.
        super(fragment, bundle);
        this.document = document;
        this.dependencies = dependencyContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        Document document = this.document;
        // A new uploader is made per created view model, so uploader instances are never shared
        // between models.
        VideoSelfieUploader videoSelfieUploader = new VideoSelfieUploader(this.dependencies);
        return new SelfiePreviewViewModel(document, handle, this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository(), videoSelfieUploader, new DocumentRepository(this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository()));
    }
}
