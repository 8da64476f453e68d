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
import com.ixrevan.sns.internal.features.domain.geo.AddressUseCase;
import com.ixrevan.sns.internal.features.domain.geo.GeoConfigUseCase;
import com.ixrevan.sns.internal.features.domain.geo.LocationEncoder;
import com.ixrevan.sns.internal.features.domain.geo.LocationInteractor;
import com.ixrevan.sns.internal.features.domain.geo.LocationUseCase;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger;
import com.ixrevan.sns.internal.features.presentation.main.MainNavigator;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppViewModel;
import com.ixrevan.sns.internal.features.presentation.verification.VerificationArgs;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Builds the geo proof-of-address view model. Every dependency is wired here on each create call,
 * and the document must already be in the saved-state arguments.
 */
public final class GeoViewModelFactory extends AbstractSavedStateViewModelFactory {
    public final DependencyContainer container;
    public final ActivityHolder activity;

    /**
     * The bundle becomes the default arguments of the SavedStateHandle, so a document passed
     * through it is visible to create.
     */
    public GeoViewModelFactory(GeoFragment geoFragment, DependencyContainer container2, ActivityHolder activityHolder, Bundle bundle) {
        super(geoFragment, bundle);
        this.container = container2;
        this.activity = activityHolder;
    }

    @Override
    public final ViewModel create(String str, Class cls, SavedStateHandle handle) {
        // The document stored under ARGS_DOCUMENT is required. Without it, creation ends with the
        // IllegalStateException below.
        Object obj = handle.b("ARGS_DOCUMENT");
        if (obj != null) {
            Document document = (Document) obj;
            AppLogger appLogger = new AppLogger(0);
            // One feature-tagged logger is shared by the location, permission and tracker objects
            // built by the factories below, so their output carries the same tag.
            FeatureLogger featureLogger = new FeatureLogger("SumSubGeo", appLogger);
            DependencyContainer container = this.container;
            ga.b_2 httpClient = container.httpClient;
            LocationEncoder locationEncoder = new LocationEncoder(httpClient);
            ApplicantRepository applicantRepository = (ApplicantRepository) container.applicantDataLoader.getValue();
            CommonRepository commonRepository = (CommonRepository) this.container.commonRepository.getValue();
            // The encoder wraps the container's HTTP client, and this one interactor is passed
            // only to the config use case.
            LocationInteractor locationInteractor = new LocationInteractor(applicantRepository, commonRepository, locationEncoder);
            Object stable = ProofOfAddressGeoViewModel.$stable;
            CommonRepository viewModelCommonRepository = (CommonRepository) this.container.commonRepository.getValue();
            DynamicRepository viewModelDynamicRepository = (DynamicRepository) this.container.dynamicRepository.getValue();
            ApplicantRepository configApplicantRepository = (ApplicantRepository) this.container.applicantDataLoader.getValue();
            DynamicRepository configDynamicRepository = (DynamicRepository) this.container.dynamicRepository.getValue();
            CommonRepository configCommonRepository = (CommonRepository) this.container.commonRepository.getValue();
            GeoConfigUseCase geoConfigUseCase = new GeoConfigUseCase(configApplicantRepository, configCommonRepository, configDynamicRepository, locationInteractor);
            ApplicantRepository locationApplicantRepository = (ApplicantRepository) this.container.applicantDataLoader.getValue();
            CommonRepository locationCommonRepository = (CommonRepository) this.container.commonRepository.getValue();
            LocationUseCase locationUseCase = new LocationUseCase(locationApplicantRepository, locationCommonRepository);
            ApplicantRepository addressApplicantRepository = (ApplicantRepository) this.container.applicantDataLoader.getValue();
            CommonRepository addressCommonRepository = (CommonRepository) this.container.commonRepository.getValue();
            // The activity holder must be an SNSAppActivity, or this cast throws
            // ClassCastException. The address use case navigates through the app view model's
            // navigator.
            MainNavigator navigator = ((SNSAppViewModel) ((n9.l_2) ((SNSAppActivity) this.activity).viewModel).getValue()).getNavigator();
            AddressUseCase addressUseCase = new AddressUseCase(document, addressApplicantRepository, addressCommonRepository, navigator);
            // The plugged module is looked up by the core module's class name. The instanceof
            // check below guards against a different type being registered under that name.
            SNSModule pluggedModule = SdkHolder.INSTANCE.getPluggedModule(SNSCoreModule.class.getName());
            SNSCoreModule module;
            if (pluggedModule instanceof SNSCoreModule) {
                module = (SNSCoreModule) pluggedModule;
            } else {
                module = null;
            }
            // This is false when the core module is not plugged in, so the geolocation form is
            // shown by default.
            boolean skipGeolocationForm = module != null && module.isSkipGeolocationForm();
            CommonRepository documentCommonRepository = (CommonRepository) this.container.commonRepository.getValue();
            DynamicRepository documentDynamicRepository = (DynamicRepository) this.container.dynamicRepository.getValue();
            DocumentRepository documentRepository = new DocumentRepository(documentCommonRepository, documentDynamicRepository);
            Map argsMap = (Map) this.container.argsMap.getValue();
            VerificationArgs verificationArgs = new VerificationArgs(handle, argsMap);
            // Passing factories lets the view model decide when to build location objects. Each
            // call creates a new instance rather than reusing one.
            D9.a_2 locationTrackerFactory = () -> create$createLocationTracker(this, featureLogger);
            // The permission set is supplied when the controller is created, not fixed here.
            Function1 locationPermissionsFactory = set -> create$createLocationPermissions(featureLogger, (Set) set);
            D9.a_2 locationSourceFactory = () -> create$createLocationSource(featureLogger);
            return new ProofOfAddressGeoViewModel(handle, viewModelCommonRepository, viewModelDynamicRepository, geoConfigUseCase, locationUseCase, addressUseCase, skipGeolocationForm, documentRepository, verificationArgs, document, locationTrackerFactory, locationPermissionsFactory, locationSourceFactory);
        }
        // This is reached only when the ARGS_DOCUMENT value is null.
        throw new IllegalStateException("Required value was null.");
    }

    public static final LocationSource create$createLocationSource(FeatureLogger featureLogger) {
        return new LocationSource(featureLogger);
    }

    public static final PermissionController2 create$createLocationPermissions(FeatureLogger featureLogger, Set set) {
        return new PermissionController2(featureLogger, set);
    }

    /**
     * The enabled checker is built from the container's context on every call, so each tracker
     * gets its own checker.
     */
    public static final LocationServiceController create$createLocationTracker(GeoViewModelFactory geoViewModelFactory, FeatureLogger featureLogger) {
        return new LocationServiceController(LocationEnabledChecks.createEnabledChecker(geoViewModelFactory.container.context), featureLogger);
    }
}
