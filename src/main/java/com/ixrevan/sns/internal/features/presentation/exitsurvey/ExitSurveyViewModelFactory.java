package com.ixrevan.sns.internal.features.presentation.exitsurvey;

import android.os.Bundle;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.c0_2;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentProcessor;

public final class ExitSurveyViewModelFactory extends androidx.lifecycle.a_2 {

    public final DependencyContainer dependencies;

    public ExitSurveyViewModelFactory(ExitSurveyFragment exitSurveyFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        super(exitSurveyFragment, bundle);
        this.dependencies = dependencyContainer;
    }

    @Override
    public final c0_2 create(String key, Class modelClass, Q_2 savedStateHandle) {
        // A new view model is built on each call. key and modelClass are ignored, so the result is
        // always ExitSurveyViewModel. Repositories are read from the container through getValue.
        return new ExitSurveyViewModel(savedStateHandle, (CommonRepository) this.dependencies.commonRepository.getValue(),
                (DynamicRepository) this.dependencies.dynamicRepository.getValue(), new DocumentProcessor(this.dependencies));
    }
}
