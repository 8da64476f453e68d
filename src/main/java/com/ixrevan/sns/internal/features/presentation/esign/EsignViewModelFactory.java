/*
 * Creates ESignViewModel for ESignFragment through the saved-state factory base, so the view model
 * gets a SavedStateHandle tied to the fragment. On each create call it fetches three repositories
 * and the app context from the DependencyContainer. It also builds a new set of use cases for
 * every view model, so no use case instance is shared between view models.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.esign.AgreementsUseCase;
import com.ixrevan.sns.internal.features.domain.esign.ConfirmOtpUseCase;
import com.ixrevan.sns.internal.features.domain.esign.LoadEsignUseCase;
import com.ixrevan.sns.internal.features.domain.esign.RequestOtpUseCase;
import com.ixrevan.sns.internal.features.domain.esign.UploadUseCase;

import java.io.File;

public final class EsignViewModelFactory extends AbstractSavedStateViewModelFactory {
    /**
     * The same bundle that is given to the base class as default arguments is also passed to the
     * view model.
     */
    public final Bundle arguments;
    public final DependencyContainer dependencyContainer;

    public EsignViewModelFactory(ESignFragment eSignFragment, DependencyContainer dependencyContainer, Bundle bundle) {
        // The fragment acts as the saved-state owner, and the bundle supplies the defaults for
        // SavedStateHandle.
        super(eSignFragment, bundle);
        this.dependencyContainer = dependencyContainer;
        this.arguments = bundle;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle savedStateHandle) {
        Bundle bundle = this.arguments;
        CommonRepository commonRepository = this.dependencyContainer.getCommonRepository();
        DynamicRepository dynamicRepository = this.dependencyContainer.getDynamicRepository();
        ApplicantRepository applicantRepository = this.dependencyContainer.getApplicantRepository();
        File cacheDir = this.dependencyContainer.getContext().getCacheDir();
        // Downloads go to the "sns_download" folder under the app cache directory. Only the path
        // is built here; no folder is created.
        File downloadDir = new File(cacheDir, "sns_download");
        // Each call creates five new use cases, so a rebuilt view model never reuses an earlier
        // instance.
        return new ESignViewModel(bundle, savedStateHandle, commonRepository, dynamicRepository, applicantRepository, downloadDir, new LoadEsignUseCase(), new UploadUseCase(), new RequestOtpUseCase(), new ConfirmOtpUseCase(), new AgreementsUseCase());
    }
}
