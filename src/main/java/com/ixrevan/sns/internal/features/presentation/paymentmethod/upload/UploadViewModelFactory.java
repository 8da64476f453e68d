/*
 * Builds the view model for the bank-card upload screen from a document, a photo amount and the
 * shared dependency container. The base factory is bound to the fragment and its bundle of default
 * arguments, and hands create a SavedStateHandle for each view model it makes. create first
 * assembles a DocCaptureViewModel from the container's repositories and helper objects. It then
 * passes that capture model, the repositories, a documents fetcher and a submit use case into a
 * PaymentMethodUploadViewModel, which is returned.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.common.DeviceInfoProvider;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.UnknownSideness;
import com.ixrevan.sns.internal.core.domain.ConfigHolder;
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel;
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer;
import com.ixrevan.sns.internal.features.domain.StepSubmitUseCase;
import com.ixrevan.sns.internal.features.domain.documents.DocumentsFetcher;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState;
import com.ixrevan.sns.internal.features.presentation.utils.SecondSidePolicy;

public final class UploadViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * Kept only to be passed unchanged into every view model this factory creates.
     */
    public final Document document;
    public final PhotosAmount photosAmount;
    public final DependencyContainer container;

    /**
     * The fragment acts as the saved-state owner, and the bundle supplies the default values seen
     * by each SavedStateHandle that create receives.
     */
    public UploadViewModelFactory(Document document, PhotosAmount photosAmount, BankCardUploadFragment owner, DependencyContainer dependencyContainer, Bundle bundle) {
        super(owner, bundle);
        this.document = document;
        this.photosAmount = photosAmount;
        this.container = dependencyContainer;
    }

    /**
     * key and modelClass are ignored, so any request made through this factory gets a
     * PaymentMethodUploadViewModel. Each call builds new collaborators, and only the container and
     * the stored fields are shared between calls.
     */
    @Override
    public final ViewModel create(String key, Class modelClass, SavedStateHandle savedStateHandle) {
        // One logger instance goes to both the capture view model and the returned view model.
        AppLogger appLogger = new AppLogger();
        // The same savedStateHandle backs the document capture and DocumentSideState, so both work on
        // one saved state. The second-side policy is fixed to AlwaysPrompt here.
        DocCaptureViewModel uploadInteractors = new DocCaptureViewModel(this.document, savedStateHandle, this.container.getDynamicRepository(), UnknownSideness.INSTANCE, new ImageOrientationFixer(), new CountryPrefillUseCase(this.container.getApplicantRepository()), new DeviceInfoProvider(), new DocumentRepository(this.container.getCommonRepository(), this.container.getDynamicRepository()), appLogger, new MrtdErrorMapper(this.container), new MrtdDataCollector(this.container), new DocumentSideState(savedStateHandle, this.document, SecondSidePolicy.AlwaysPrompt));
        Document document = this.document;
        PhotosAmount photosAmount = this.photosAmount;
        // The cast throws ClassCastException if the container's applicant extensions are not a
        // ConfigHolder. The same holder feeds DocumentsFetcher and the view model, so both read
        // one configuration.
        ConfigHolder configHolder = (ConfigHolder) this.container.getApplicantExtensions();
        return new PaymentMethodUploadViewModel(document, photosAmount, this.container.getCommonRepository(), this.container.getDynamicRepository(), uploadInteractors, new DocumentsFetcher(configHolder), new StepSubmitUseCase(this.container), configHolder, appLogger);
    }
}
