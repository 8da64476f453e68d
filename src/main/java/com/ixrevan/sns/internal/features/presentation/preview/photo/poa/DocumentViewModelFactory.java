/*
 * Builds the ProofOfAddressViewModel and its collaborators from a dependency container, as a
 * saved-state factory tied to the proof-of-address fragment. Each create call makes a fresh graph:
 * one DocumentRepository shared by ProofOfAddressViewModel and DocCaptureViewModel, and one
 * SavedStateHandle passed to ProofOfAddressViewModel, DocCaptureViewModel and DocumentSideState so
 * they read and write the same saved state.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa;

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
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver;
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeUseCase;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

public final class DocumentViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * The document captured by every view model this factory creates.
     */
    public final Document document;
    /**
     * Source of repositories, config and the lazily built services that create pulls from.
     */
    public final DependencyContainer dependencies;

    public DocumentViewModelFactory(Document document, ProofOfAddressFragment proofOfAddressFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        // The fragment acts as the saved-state owner, and bundle gives the default arguments used
        // when there is no saved state yet.
        super(proofOfAddressFragment, bundle);
        this.document = document;
        this.dependencies = dependencyContainer;
    }

    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle handle) {
        // This one repository instance is passed both to DocCaptureViewModel and to
        // ProofOfAddressViewModel.
        DocumentRepository documentRepository = new DocumentRepository((CommonRepository) this.dependencies.getCommonRepository(), (DynamicRepository) this.dependencies.getDynamicRepository());
        Document document = this.document;
        CommonRepository commonRepository = (CommonRepository) this.dependencies.getCommonRepository();
        DynamicRepository dynamicRepository = (DynamicRepository) this.dependencies.getDynamicRepository();
        DependencyContainer dependencyContainer = this.dependencies;
        ConfigHolder configHolder = dependencyContainer.getConfigHolder();
        MrtdVerifier mrtdVerifier = new MrtdVerifier(dependencyContainer);
        // The sideness resolver and device info provider are read through getValue on the
        // container's lazy fields; DocumentSideState uses SecondSidePolicy.AlwaysPrompt for this
        // flow.
        DocCaptureViewModel docCaptureViewModel = new DocCaptureViewModel(this.document, handle, (DynamicRepository) this.dependencies.getDynamicRepository(), (DocumentSidenessResolver) this.dependencies.sidenessResolver.getValue(), new ImageOrientationFixer(), new CountryPrefillUseCase(this.dependencies.getApplicantRepository()), (DeviceInfoProvider) this.dependencies.deviceInfoProvider.getValue(), documentRepository, new AppLogger(), new MrtdErrorMapper(this.dependencies), new MrtdDataCollector(this.dependencies), new DocumentSideState(handle, this.document, SecondSidePolicy.AlwaysPrompt));
        DocumentTypeUseCase documentTypeUseCase = new DocumentTypeUseCase(this.dependencies.getConfigHolder());
        return new ProofOfAddressViewModel(document, handle, commonRepository, dynamicRepository, configHolder, documentRepository, docCaptureViewModel, mrtdVerifier, documentTypeUseCase);
    }
}
