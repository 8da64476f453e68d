/*
 * Builds SimplePreviewViewModel instances for a SimplePreviewFragment, taking the repositories
 * from a DependencyContainer. The same DocumentsUseCase instance is passed to every view model
 * this factory creates.
 */
package com.ixrevan.sns.internal.features.presentation.preview.simplepreview;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsUseCase;

public final class SimplePreviewViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DocumentsUseCase documentsUseCase;

    public final DependencyContainer dependencies;

    public SimplePreviewViewModelFactory(DocumentsUseCase documentsUseCase, SimplePreviewFragment fragment, Bundle bundle, DependencyContainer dependencyContainer) {
        // The fragment acts as the saved-state registry owner and the bundle as default arguments
        // for the SavedStateHandle.
        super(fragment, bundle);
        this.documentsUseCase = documentsUseCase;
        this.dependencies = dependencyContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        return new SimplePreviewViewModel(this.documentsUseCase, this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
    }
}
