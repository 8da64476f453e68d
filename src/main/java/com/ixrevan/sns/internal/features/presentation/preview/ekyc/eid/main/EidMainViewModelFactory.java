/*
 * Builds EidMainViewModel from the screen's argument Bundle and the shared DependencyContainer.
 * create reads four optional strings from the bundle, puts an EkycErrorRepository together from
 * one of them plus two repositories, and passes the SavedStateHandle prepared by the base factory.
 * It returns an EidMainViewModel whatever key or modelClass is asked for.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Bundle;

import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.ekyc.EkycErrorRepository;

public final class EidMainViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final DependencyContainer repository;

    public final Bundle arguments;

    public EidMainViewModelFactory(EidMainScreen eidMainScreen, DependencyContainer dependencyContainer, Bundle bundle) {
        // The base factory uses the screen as the saved-state owner and the bundle as default
        // arguments for the SavedStateHandle passed to create.
        super(eidMainScreen, bundle);
        this.repository = dependencyContainer;
        this.arguments = bundle;
    }

    @Override
    public androidx.lifecycle.ViewModel create(String key, Class modelClass, androidx.lifecycle.SavedStateHandle handle) {
        Bundle bundle = this.arguments;
        // A null bundle and a missing key both give null, so the view model must accept null
        // token, URL and certificate values.
        String string = bundle != null ? bundle.getString("eid_mobile_token", null) : null;
        Bundle bundle2 = this.arguments;
        String string2 = bundle2 != null ? bundle2.getString("eid_url", null) : null;
        Bundle bundle3 = this.arguments;
        String string3 = bundle3 != null ? bundle3.getString("eid_certificate_pem", null) : null;
        // Calling getValue() resolves the container's lazy applicantDataLoader now, at creation
        // time. The confirmation id is null when there is no bundle.
        EkycErrorRepository ekycErrorRepository = new EkycErrorRepository(this.arguments != null ? this.arguments.getString("ekyc_confirmation_id", null) : null, (ApplicantDataLoader) this.repository.applicantDataLoader.getValue(), this.repository.getDynamicRepository());
        DependencyContainer dependencyContainer = this.repository;
        return new EidMainViewModel(string, string2, string3, ekycErrorRepository, handle, dependencyContainer.getCommonRepository(), dependencyContainer.getDynamicRepository());
    }
}
