/*
 * Creates ImageViewerViewModel instances for ImageViewerFragment from the fragment's argument
 * bundle and the container's common and dynamic repositories.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;

public final class ImageViewerViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Bundle arguments;
    public final DependencyContainer container;

    public ImageViewerViewModelFactory(ImageViewerFragment fragment, Bundle bundle, DependencyContainer dependencyContainer) {
        super(fragment, bundle);
        this.arguments = bundle;
        this.container = dependencyContainer;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The key, class and SavedStateHandle are ignored; the view model receives the constructor
        // bundle directly, so its file comes from those arguments and not from saved state.
        return new ImageViewerViewModel(this.arguments, this.container.getCommonRepository(), this.container.getDynamicRepository());
    }
}
