/*
 * Builds the support screen's view model from a dependency container, passing in the context and
 * the settings, common and dynamic repositories.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository;

public final class SupportViewModelFactory implements ViewModelProvider.Factory {
    public final DependencyContainer dependencies;

    public SupportViewModelFactory(DependencyContainer dependencyContainer) {
        this.dependencies = dependencyContainer;
    }

    /**
     * The class argument is not inspected, so every call constructs a new SupportViewModel
     * whatever class is requested.
     */
    @Override
    public final ViewModel create(Class cls) {
        // Calling getValue here creates the settings repository if it does not exist yet.
        return new SupportViewModel(this.dependencies.getContext(), (SettingsRepository) this.dependencies.settingsRepository.getValue(), this.dependencies.getCommonRepository(), this.dependencies.getDynamicRepository());
    }
}
