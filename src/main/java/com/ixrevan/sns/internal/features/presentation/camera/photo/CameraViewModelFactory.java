/*
 * Builds CameraViewModel instances for a CameraFragment through the saved-state factory base
 * class. The constructor passes the fragment and the optional bundle to the superclass and keeps
 * the flow type, the dependency container and the bundle. On each create call, an optional prefill
 * country is read from that bundle, and the view model is wired with repositories from the
 * container plus a DocumentRepository and a DocumentSource.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.DocumentSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CameraViewModelFactory extends AbstractSavedStateViewModelFactory {

    @NotNull
    public final DependencyContainer dependencies;

    @Nullable
    public final String flowType;

    @Nullable
    public final Bundle savedArgs;

    public CameraViewModelFactory(@NotNull CameraFragment cameraFragment, @Nullable String str, @NotNull DependencyContainer dependencyContainer, @Nullable Bundle bundle) {
        // The same bundle serves twice: as the superclass's default arguments, and as the source
        // of the prefill country in create.
        super(cameraFragment, bundle);
        this.flowType = str;
        this.dependencies = dependencyContainer;
        this.savedArgs = bundle;
    }

    @NotNull
    @Override
    public ViewModel create(@NotNull String str, @NotNull Class cls, @NotNull SavedStateHandle savedStateHandle) {
        String str2;
        Bundle bundle = this.savedArgs;
        if (bundle != null) {
            // getString returns null for a missing key, so both a null bundle and a bundle without
            // extra_prefill_country leave the prefill country null.
            str2 = bundle.getString("extra_prefill_country");
        } else {
            str2 = null;
        }
        String str3 = str2;
        DependencyContainer dependencyContainer = this.dependencies;
        // flowType is passed through unchanged. Every create call builds new DocumentRepository
        // and DocumentSource instances, while both repositories are obtained from the container.
        return new CameraViewModel(this.flowType, str3, dependencyContainer.getCommonRepository(), this.dependencies.getDynamicRepository(), dependencyContainer.getDataRepository(), new DocumentRepository(dependencyContainer.getCommonRepository(), this.dependencies.getDynamicRepository()), new DocumentSource(this.dependencies));
    }
}
