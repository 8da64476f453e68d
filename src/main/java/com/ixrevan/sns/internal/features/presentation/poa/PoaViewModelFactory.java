/*
 * Builds the view model for the proof-of-address screen, with the fragment owner serving as the
 * saved-state owner. create fetches the common and dynamic repositories once, builds a
 * DocCaptureViewModel from them with ModelSidenessResolver as the side resolver, and wraps
 * everything in a PoaInteractor. That interactor is the value returned.
 */
package com.ixrevan.sns.internal.features.presentation.poa;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.DeviceInfoProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.ModelSidenessResolver;
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

public final class PoaViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final Document document;
    public final DependencyContainer container;

    public PoaViewModelFactory(Document document, PoaOwner poaOwner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(poaOwner, bundle);
        this.document = document;
        this.container = dependencyContainer;
    }

    /**
     * key and modelClass are ignored, so each request made through this factory yields a
     * PoaInteractor with new collaborators.
     */
    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle savedStateHandle) {
        AppLogger appLogger = new AppLogger();
        Document document = this.document;
        // Each repository is read into a local once, so the same two references reach
        // DocumentRepository, the capture model and the interactor.
        CommonRepository commonRepository = this.container.getCommonRepository();
        DynamicRepository dynamicRepository = this.container.getDynamicRepository();
        // The one savedStateHandle is passed both to the capture model and to its
        // DocumentSideState, so the two share saved state. The second-side policy is fixed to
        // AlwaysPrompt.
        DocCaptureViewModel docCaptureViewModel = new DocCaptureViewModel(document, savedStateHandle, dynamicRepository, ModelSidenessResolver.INSTANCE, new ImageOrientationFixer(), new CountryPrefillUseCase(this.container.getApplicantRepository()), new DeviceInfoProvider(), new DocumentRepository(commonRepository, dynamicRepository), appLogger, new MrtdErrorMapper(this.container), new MrtdDataCollector(this.container), new DocumentSideState(savedStateHandle, document, SecondSidePolicy.AlwaysPrompt));
        // The logger given here is the one also held by the capture model.
        return new PoaInteractor(document, commonRepository, dynamicRepository, docCaptureViewModel, appLogger);
    }
}
