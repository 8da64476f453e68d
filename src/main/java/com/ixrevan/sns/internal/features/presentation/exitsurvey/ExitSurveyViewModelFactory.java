package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentProcessor;

public final class ExitSurveyViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final DependencyContainer dependencies;

    public ExitSurveyViewModelFactory(ExitSurveyFragment exitSurveyFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        super(exitSurveyFragment, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle savedStateHandle) {
        // A new view model is built on each call. key and modelClass are ignored, so the result is
        // always ExitSurveyViewModel. Repositories are read from the container.
        return new ExitSurveyViewModel(savedStateHandle, this.dependencies.getCommonRepository(),
                this.dependencies.getDynamicRepository(), new DocumentProcessor(this.dependencies));
    }
}
