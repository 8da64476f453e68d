/*
 * Builds the read view model for the screen. It takes the document access mode from the screen
 * arguments and chooses a matching reader implementation. It then passes that reader, a sender,
 * repositories and the saved-state handle into a new MrtdReadViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.os.Bundle;

import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.features.data.model.common.AccessMode;
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess;
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataSender;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdKinegramReader;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdNfcReader;
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReaderBase;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;

public final class MrtdViewModelFactory extends androidx.lifecycle.AbstractSavedStateViewModelFactory {

    public final DependencyContainer dependencyContainer;

    public final Bundle arguments;

    public MrtdViewModelFactory(MrtdScreen mrtdScreen, DependencyContainer dependencyContainer, Bundle bundle) {
        super(mrtdScreen, bundle);
        this.dependencyContainer = dependencyContainer;
        // The same bundle is handed to the superclass and kept here, because create reads the
        // document from it rather than from the handle.
        this.arguments = bundle;
    }

    @Override
    public final androidx.lifecycle.ViewModel create(String key, Class modelClass, androidx.lifecycle.SavedStateHandle handle) {
        AccessMode accessMode;
        AppLogger appLogger = new AppLogger();
        Bundle bundle = this.arguments;
        MrtdReaderBase reader;
        // A null bundle leaves the access mode null. Otherwise the parcelable under
        // "ARGS_MRTD_DOCUMENT" is read with null passed as the fallback.
        if (bundle != null) {
            accessMode = (AccessMode) BundleUtils.getParcelableCompat(bundle, "ARGS_MRTD_DOCUMENT", AccessMode.class, (AccessMode) null);
        } else {
            accessMode = null;
        }
        // The reader implementation depends on the document access mode
        if (accessMode instanceof BasicAccess) {
            // A BasicAccess reader receives the whole dependency container along with the access
            // mode.
            reader = new MrtdNfcReader(this.dependencyContainer, (BasicAccess) accessMode);
        } else {
            // Any access mode other than BasicAccess or KinegramAccess, including null, throws
            // kotlin.NoWhenBranchMatchedException and no view model is created.
            if (!(accessMode instanceof KinegramAccess)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // A KinegramAccess reader receives only the applicant data loader, resolved from its
            // Lazy, and the common repository, plus the access mode.
            reader = new MrtdKinegramReader((ApplicantDataLoader) this.dependencyContainer.applicantDataLoader.getValue(), this.dependencyContainer.getCommonRepository(), (KinegramAccess) accessMode);
        }
        // The access mode that chose the reader is also passed to the view model. A fresh
        // AppLogger and a new MrtdDataSender are created on each create call.
        return new MrtdReadViewModel(handle, appLogger, accessMode, reader, new MrtdDataSender(this.dependencyContainer), this.dependencyContainer.getCommonRepository(), this.dependencyContainer.getDynamicRepository());
    }
}
