/*
 * Creates the ApplicantDataViewModel for one Document. The SavedStateHandle comes from the
 * saved-state base factory, and the repositories come from the DependencyContainer.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.ErrorMapper;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;

public final class ApplicantDataViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Document document;
    public final DependencyContainer dependencies;

    public ApplicantDataViewModelFactory(Document document, ApplicantDataOwner owner, DependencyContainer dependencies,
            Bundle bundle) {
        // The owner and bundle go to AbstractSavedStateViewModelFactory, which passes the key, the
        // class and a SavedStateHandle to create.
        super(owner, bundle);
        this.document = document;
        this.dependencies = dependencies;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // Ignores key and modelClass and always builds an ApplicantDataViewModel. The common and
        // dynamic repositories are read twice, once for the view model and once for a new
        // DocumentRepository built from them. Each view model gets a new ErrorMapper.
        return new ApplicantDataViewModel(document, handle, (CommonRepository) dependencies.commonRepository.getValue(),
                (DynamicRepository) dependencies.dynamicRepository.getValue(),
                new DocumentRepository((CommonRepository) dependencies.commonRepository.getValue(),
                (DynamicRepository) dependencies.dynamicRepository.getValue()), new ErrorMapper(),
                (ApplicantRepository) dependencies.applicantRepository.getValue());
    }
}
