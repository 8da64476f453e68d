/*
 * Builds the proof-of-address geo view model for GeoFragment from the DependencyContainer's
 * repositories and the Document saved in the handle under ARGS_DOCUMENT. create builds a single
 * LocationInteractor used by both the config use case and the address use case. It also builds a
 * document repository and a countdown store on the same SavedStateHandle. It then gives the view
 * model three factory functions for the location tracker, the permission controller and the
 * location source. Those functions call the static helpers at the end, and each helper builds a
 * new object with the logger created in create.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import android.os.Bundle;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.ixrevan.sns.core.SNSCoreModule;
import com.ixrevan.sns.core.SNSModule;
import com.ixrevan.sns.internal.core.common.ActivityHolder;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.core.presentation.android.PermissionController2;
import com.ixrevan.sns.internal.core.presentation.android.location.LocationEnabledChecks;
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServiceController;
import com.ixrevan.sns.internal.core.presentation.android.location.LocationSource;
import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.DocumentRepository;
import com.ixrevan.sns.internal.features.domain.geo.AddressByLocationUseCase;
import com.ixrevan.sns.internal.features.domain.geo.GeoConfigUseCase;
import com.ixrevan.sns.internal.features.domain.geo.LocationEncoder;
import com.ixrevan.sns.internal.features.domain.geo.LocationInteractor;
import com.ixrevan.sns.internal.features.domain.geo.LocationUseCase;
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger;
import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;

public final class GeoViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DependencyContainer container;
    public final ActivityHolder activity;

    /**
     * The bundle given to super serves as default arguments for the SavedStateHandle that create
     * later receives.
     */
    public GeoViewModelFactory(GeoFragment geoFragment, DependencyContainer container2, ActivityHolder activityHolder, Bundle bundle) {
        super(geoFragment, bundle);
        this.container = container2;
        this.activity = activityHolder;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The document must be present in the handle: a missing value falls through to the
        // IllegalStateException at the end, and a value of another type fails the cast with
        // ClassCastException.
        Object obj = handle.get("ARGS_DOCUMENT");
        if (obj != null) {
            Document document = (Document) obj;
            // The three factory lambdas all capture this one logger, so the tracker, the
            // permission controller and the location source share it.
            FeatureLogger featureLogger = new FeatureLogger("SumSubGeo");
            DependencyContainer container = this.container;
            LocationEncoder locationEncoder = new LocationEncoder(Json.Default);
            ApplicantRepository applicantRepository = container.getApplicantRepository();
            CommonRepository commonRepository = this.container.getCommonRepository();
            // The encoder serializes the fix for the interactor, which the config use case and the
            // address lookup share.
            LocationInteractor locationInteractor = new LocationInteractor(applicantRepository, commonRepository, locationEncoder);
            // Repositories are fetched from the container separately for each consumer; whether
            // these calls return one shared instance depends on the container.
            CommonRepository viewModelCommonRepository = this.container.getCommonRepository();
            DynamicRepository viewModelDynamicRepository = this.container.getDynamicRepository();
            ApplicantRepository configApplicantRepository = this.container.getApplicantRepository();
            DynamicRepository configDynamicRepository = this.container.getDynamicRepository();
            CommonRepository configCommonRepository = this.container.getCommonRepository();
            GeoConfigUseCase geoConfigUseCase = new GeoConfigUseCase(configApplicantRepository, configCommonRepository, configDynamicRepository, locationInteractor);
            ApplicantRepository locationApplicantRepository = this.container.getApplicantRepository();
            CommonRepository locationCommonRepository = this.container.getCommonRepository();
            LocationUseCase locationUseCase = new LocationUseCase(locationApplicantRepository, locationCommonRepository);
            AddressByLocationUseCase addressUseCase = new AddressByLocationUseCase(locationInteractor);
            // The skip flag is true only when the module plugged in under SNSCoreModule's class
            // name is an SNSCoreModule and reports isSkipGeolocationForm; a missing module or one
            // of another type gives false.
            SNSModule pluggedModule = SdkHolder.INSTANCE.getPluggedModule(SNSCoreModule.class.getName());
            SNSCoreModule module;
            if (pluggedModule instanceof SNSCoreModule) {
                module = (SNSCoreModule) pluggedModule;
            } else {
                module = null;
            }
            boolean skipGeolocationForm = module != null && module.isSkipGeolocationForm();
            CommonRepository documentCommonRepository = this.container.getCommonRepository();
            DynamicRepository documentDynamicRepository = this.container.getDynamicRepository();
            DocumentRepository documentRepository = new DocumentRepository(documentCommonRepository, documentDynamicRepository);
            // Countdown state is backed by the same handle the view model receives.
            CountdownStorage countdownStorage = new CountdownStorage(handle);
            // These are passed as functions so the view model decides when to build them; each
            // invocation creates a fresh instance through the static helpers.
            Function0 locationTrackerFactory = () -> create$createLocationTracker(this, featureLogger);
            Function1 locationPermissionsFactory = set -> create$createLocationPermissions(featureLogger, (Set) set);
            Function0 locationSourceFactory = () -> create$createLocationSource(featureLogger);
            return new ProofOfAddressGeoViewModel(handle, viewModelCommonRepository, viewModelDynamicRepository, addressUseCase, locationUseCase, geoConfigUseCase, skipGeolocationForm, documentRepository, countdownStorage, document, locationTrackerFactory, locationPermissionsFactory, locationSourceFactory);
        }
        throw new IllegalStateException("Required value was null.");
    }

    public static final LocationSource create$createLocationSource(FeatureLogger featureLogger) {
        return new LocationSource(featureLogger);
    }

    public static final PermissionController2 create$createLocationPermissions(FeatureLogger featureLogger, Set set) {
        return new PermissionController2(featureLogger, set);
    }

    public static final LocationServiceController create$createLocationTracker(GeoViewModelFactory geoViewModelFactory, FeatureLogger featureLogger) {
        // The enabled checker reads the container's context when the tracker function is invoked,
        // not when create runs.
        return new LocationServiceController(LocationEnabledChecks.createEnabledChecker(geoViewModelFactory.container.getContext()), featureLogger);
    }
}
