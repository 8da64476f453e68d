package com.ixrevan.sns.internal.features.presentation.poa;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.DeviceInfoProvider;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentDataLoader;
import com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver;
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer;
import com.ixrevan.sns.internal.features.domain.StepSubmitUseCase;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsFetcher;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

/**
 * Factory for the Poa screen model. create always returns a PoaInteractor that wraps a
 * DocCaptureViewModel built in the same call.
 */
public final class PoaViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Document document;
    public final DependencyContainer container;

    /**
     * poaOwner serves as the saved-state owner. bundle gives the default arguments for the handle
     * when nothing was restored.
     */
    public PoaViewModelFactory(Document document, PoaOwner poaOwner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(poaOwner, bundle);
        this.document = document;
        this.container = dependencyContainer;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle savedStateHandle) {
        // The capture model and the interactor receive this same logger instance.
        AppLogger appLogger = new AppLogger();
        Document document = this.document;
        DocumentDataLoader documentDataLoader = new DocumentDataLoader(document, (ApplicantDataLoader) this.container.applicantDataLoader.getValue(), (DynamicRepository) this.container.dynamicRepository.getValue());
        CommonRepository commonRepository = (CommonRepository) this.container.commonRepository.getValue();
        DynamicRepository dynamicRepository = (DynamicRepository) this.container.dynamicRepository.getValue();
        // DocCaptureViewModel is created as a plain object and handed to the interactor, not
        // obtained from a ViewModelProvider. It shares savedStateHandle with the DocumentSideState
        // built for it.
        DocCaptureViewModel docCaptureViewModel = new DocCaptureViewModel(this.document, savedStateHandle, (DynamicRepository) this.container.dynamicRepository.getValue(), (DocumentSidenessResolver) this.container.documentSidenessResolver.getValue(), new ImageOrientationFixer(), new StepSubmitUseCase(this.container), (DeviceInfoProvider) this.container.deviceInfoProvider.getValue(), new CountryPrefillUseCase((CommonRepository) this.container.commonRepository.getValue(), (DynamicRepository) this.container.dynamicRepository.getValue()), appLogger, new MrtdErrorMapper(this.container), new MrtdDataCollector(this.container), new DocumentSideState(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt));
        // One configHolder feeds both the DocumentsFetcher and the interactor.
        ConfigHolder configHolder = this.container.configHolder;
        DocumentsFetcher documentsFetcher = new DocumentsFetcher(configHolder);
        return new PoaInteractor(document, commonRepository, documentDataLoader, dynamicRepository, documentsFetcher, docCaptureViewModel, appLogger, configHolder);
    }
}
