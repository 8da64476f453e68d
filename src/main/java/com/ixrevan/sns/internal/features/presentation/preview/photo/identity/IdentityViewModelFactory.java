/*
 * Builds the identity photo preview step for a fragment in two layers. create first builds an
 * IdentityPhotoViewModel from container services, a fresh DocumentDefinitionResolver and a
 * DocumentSideState. It then wraps that view model in a DocumentSubmitUseCase and passes both to a
 * new IdentityPhotoPreviewStep. One DocumentRepository and one SavedStateHandle are shared by the
 * inner view model and the outer step, so both use the same saved state and repository. Fresh
 * helper objects are made on every create call; the container's services are shared.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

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
import com.ixrevan.sns.internal.features.domain.DocumentDataSource;
import com.ixrevan.sns.internal.features.domain.DocumentDefinitionResolver;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.DocumentRepository2;
import com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver;
import com.ixrevan.sns.internal.features.domain.DynamicStringsHolder;
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer;
import com.ixrevan.sns.internal.features.domain.documents.DocumentSubmitUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

/**
 * Saved-state factory that builds an {@link IdentityPhotoPreviewStep} with its dependencies.
 */
public final class IdentityViewModelFactory extends AbstractSavedStateViewModelFactory {

    public final Document document;
    public final DependencyContainer dependencyContainer;

    public IdentityViewModelFactory(Document document, IdentityFragment identityFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        // identityFragment is the SavedStateRegistryOwner and bundle the default arguments. From
        // these the base class builds the SavedStateHandle given to create.
        super(identityFragment, bundle);
        this.document = document;
        this.dependencyContainer = dependencyContainer;
    }

    /**
     * key and modelClass are not read: an IdentityPhotoPreviewStep is returned for any request.
     */
    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle savedStateHandle) {
        // Created once and passed to both the inner view model and the outer step.
        DocumentRepository documentRepository = new DocumentRepository(
                (CommonRepository) this.dependencyContainer.getCommonRepository(),
                (DynamicRepository) this.dependencyContainer.getDynamicRepository());
        DynamicStringsHolder dynamicStringsHolder = new DynamicStringsHolder((DynamicRepository) this.dependencyContainer.getDynamicRepository());
        // The definition resolver reads strings through a DynamicStringsHolder over the dynamic
        // repository and forces three lazily held container services. It goes only to the inner
        // view model.
        DocumentDefinitionResolver documentDefinitionResolver = new DocumentDefinitionResolver(dynamicStringsHolder,
                (DocumentRepository2) this.dependencyContainer.documentRepository2.getValue(),
                (DocumentDataSource) this.dependencyContainer.documentDataSource.getValue(),
                (DocumentSidenessResolver) this.dependencyContainer.sidenessResolver.getValue());
        Document document = this.document;
        DynamicRepository dynamicRepository = (DynamicRepository) this.dependencyContainer.getDynamicRepository();
        // The sidenessResolver Lazy is read a second time here. An initialised Lazy keeps its
        // value, so the view model and the definition resolver get the same resolver.
        DocumentSidenessResolver sidenessResolver = (DocumentSidenessResolver) this.dependencyContainer.sidenessResolver.getValue();
        ImageOrientationFixer imageOrientationFixer = new ImageOrientationFixer();
        CountryPrefillUseCase countryPrefillUseCase = new CountryPrefillUseCase(this.dependencyContainer.getApplicantRepository());
        DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) this.dependencyContainer.deviceInfoProvider.getValue();
        DocumentRepository2 documentRepository2 = (DocumentRepository2) this.dependencyContainer.documentRepository2.getValue();
        AppLogger appLogger = new AppLogger();
        MrtdErrorMapper mrtdErrorMapper = new MrtdErrorMapper(this.dependencyContainer);
        MrtdDataCollector mrtdDataCollector = new MrtdDataCollector(this.dependencyContainer);
        // Built with SecondSidePolicy.AlwaysPrompt and bound to the same handle as the view model
        // it is given to.
        DocumentSideState documentSideState = new DocumentSideState(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt);
        // The inner view model gets the same document, handle and repository that the step
        // receives below. It also gets document-specific helpers that the step does not see.
        IdentityPhotoViewModel identityPhotoViewModel = new IdentityPhotoViewModel(
                document, savedStateHandle, dynamicRepository, sidenessResolver,
                imageOrientationFixer, countryPrefillUseCase, deviceInfoProvider, documentRepository,
                mrtdErrorMapper, mrtdDataCollector, documentRepository2, documentDefinitionResolver,
                appLogger, documentSideState);
        Document previewDocument = this.document;
        CommonRepository commonRepository = (CommonRepository) this.dependencyContainer.getCommonRepository();
        DynamicRepository previewDynamicRepository = (DynamicRepository) this.dependencyContainer.getDynamicRepository();
        DependencyContainer dependencyContainer = this.dependencyContainer;
        // This one config holder goes to both the submit use case and the step, so they read the
        // same object.
        ConfigHolder configHolder = dependencyContainer.getConfigHolder();
        // The submit use case wraps the inner view model, so submission goes through the same
        // instance the step also holds.
        DocumentSubmitUseCase documentSubmitUseCase = new DocumentSubmitUseCase(identityPhotoViewModel, configHolder);
        // Only the step gets an MrtdVerifier; the inner view model instead received the error
        // mapper and data collector built above.
        MrtdVerifier mrtdVerifier = new MrtdVerifier(dependencyContainer);
        return new IdentityPhotoPreviewStep(
                previewDocument, savedStateHandle, commonRepository, previewDynamicRepository, configHolder,
                documentRepository, mrtdVerifier, identityPhotoViewModel, documentSubmitUseCase);
    }
}
