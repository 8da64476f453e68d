/*
 * Builds the photo preview view model for a fragment and ties it to that fragment's saved state.
 * create assembles one DocumentRepository and a DocCaptureViewModel from the dependency container.
 * It then hands both to a new PhotoPreviewViewModel, along with the document, the SavedStateHandle
 * and further container services. The same SavedStateHandle reaches the preview view model, the
 * capture view model and its DocumentSideState, so all three work on one saved state. Each create
 * call builds fresh helper objects; only the container's own services are shared between calls.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.common;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.DeviceInfoProvider;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver;
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer;
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

/**
 * Saved-state factory that builds a {@link PhotoPreviewViewModel} with its dependencies.
 */
public final class PhotoPreviewViewModelFactory extends AbstractSavedStateViewModelFactory {

    /**
     * The document given to both the capture view model and the preview view model.
     */
    public final Document document;
    public final DependencyContainer dependencyContainer;

    public PhotoPreviewViewModelFactory(Document document, PhotoPreviewFragment photoPreviewFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        // The fragment acts as the SavedStateRegistryOwner and bundle as the default arguments.
        // From these the base class builds the SavedStateHandle passed to create.
        super(photoPreviewFragment, bundle);
        this.document = document;
        this.dependencyContainer = dependencyContainer;
    }

    /**
     * key and modelClass are not read: whatever class is requested, a PhotoPreviewViewModel is
     * returned.
     */
    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle savedStateHandle) {
        // This single repository goes into both the capture view model and the preview view model,
        // so they share one instance.
        DocumentRepository documentRepository = new DocumentRepository((CommonRepository) this.dependencyContainer.getCommonRepository(), (DynamicRepository) this.dependencyContainer.getDynamicRepository());
        Document document = this.document;
        CommonRepository commonRepository = (CommonRepository) this.dependencyContainer.getCommonRepository();
        DynamicRepository dynamicRepository = (DynamicRepository) this.dependencyContainer.getDynamicRepository();
        ConfigHolder configHolder = this.dependencyContainer.getConfigHolder();
        // The DocumentSideState uses SecondSidePolicy.AlwaysPrompt and the same handle as the view
        // models. The container's lazily held sideness resolver and device info are forced here,
        // on first create.
        DocCaptureViewModel docCaptureViewModel = new DocCaptureViewModel(this.document, savedStateHandle, (DynamicRepository) this.dependencyContainer.getDynamicRepository(), (DocumentSidenessResolver) this.dependencyContainer.sidenessResolver.getValue(), new ImageOrientationFixer(), new CountryPrefillUseCase(this.dependencyContainer.getApplicantRepository()), (DeviceInfoProvider) this.dependencyContainer.deviceInfoProvider.getValue(), documentRepository, new AppLogger(), new MrtdErrorMapper(this.dependencyContainer), new MrtdDataCollector(this.dependencyContainer), new DocumentSideState(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt));
        MrtdVerifier mrtdVerifier = new MrtdVerifier(this.dependencyContainer);
        DocumentTypeUseCase documentTypeUseCase = new DocumentTypeUseCase(this.dependencyContainer.getConfigHolder());
        // The capture view model built above is passed in, so the preview view model works through
        // it rather than through a copy.
        return new PhotoPreviewViewModel(document, savedStateHandle, commonRepository, dynamicRepository, configHolder, documentRepository, mrtdVerifier, docCaptureViewModel, documentTypeUseCase);
    }
}
