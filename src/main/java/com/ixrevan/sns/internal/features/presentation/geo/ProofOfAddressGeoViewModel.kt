/*
 * Runs a proof-of-address step. It gets the device location and looks up an address for it, then
 * either finishes the step, shows an editable address form, or shows an intro, location-off,
 * permission, VPN or invalid-location screen. User intents lead to sendAddress. That calls
 * requestLocation (service check, permission request, fix) and then acquireAddress (countries
 * load, server lookup, retry deadline), and maps the outcome onto geoState. geoState is the one
 * source for the view: buildViewStateFlow loads strings once and uses flatMapLatest to switch to
 * the flow for the current state, and init pushes each view state into the form adapter. The
 * address cache and the refusal and VPN counters are kept under SavedStateHandle keys, and form
 * edits go back into addressDataCache.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewModelIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.core.presentation.base.ViewModelState
import com.ixrevan.sns.internal.core.analytics.ActionEvent
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.analytics.ScreenEvent
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.common.launchCollect
import com.ixrevan.sns.internal.core.common.collectLatestIn
import com.ixrevan.sns.internal.core.presentation.android.CoarsePermission
import com.ixrevan.sns.internal.core.presentation.android.FinePermission
import com.ixrevan.sns.internal.core.presentation.android.Permission
import com.ixrevan.sns.internal.core.presentation.android.PermissionDenied
import com.ixrevan.sns.internal.core.presentation.android.PermissionGranted
import com.ixrevan.sns.internal.core.presentation.android.PermissionsController
import com.ixrevan.sns.internal.core.presentation.android.location.LocationFetchFailure
import com.ixrevan.sns.internal.core.presentation.android.location.LocationFetchSuccess
import com.ixrevan.sns.internal.core.presentation.android.location.LocationProvider
import com.ixrevan.sns.internal.core.presentation.android.location.LocationServiceController
import com.ixrevan.sns.internal.core.presentation.form.FormEvent
import com.ixrevan.sns.internal.core.presentation.form.FormFieldsAdapter
import com.ixrevan.sns.internal.core.presentation.form.FormController
import com.ixrevan.sns.internal.core.presentation.form.model.CompromisedContinuation
import com.ixrevan.sns.internal.core.presentation.form.model.CountryFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.DividerFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormActionPayload
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.SelectionFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.TextFieldModel
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldItem
import com.ixrevan.sns.internal.features.data.model.common.AddressFieldValue
import com.ixrevan.sns.internal.features.data.model.common.BuildingNumberFieldName
import com.ixrevan.sns.internal.features.data.model.common.CountryFieldName
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.FlatNumberFieldName
import com.ixrevan.sns.internal.features.data.model.common.PostCodeFieldName
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.features.data.model.common.StateFieldName
import com.ixrevan.sns.internal.features.data.model.common.StreetFieldName
import com.ixrevan.sns.internal.features.data.model.common.SubStreetFieldName
import com.ixrevan.sns.internal.features.data.model.common.TownFieldName
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.features.data.model.geo.GeoLocation
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicStrings
import com.ixrevan.sns.internal.features.domain.CountriesUseCase
import com.ixrevan.sns.internal.features.domain.geo.AddressByLocationUseCase
import com.ixrevan.sns.internal.features.domain.geo.LocationFailure
import com.ixrevan.sns.internal.features.domain.geo.LocationSuccess
import com.ixrevan.sns.internal.features.domain.geo.LocationUnknownLocation
import com.ixrevan.sns.internal.features.domain.geo.LocationViolationsFound
import com.ixrevan.sns.internal.features.domain.geo.GeoConfigUseCase
import com.ixrevan.sns.internal.features.domain.geo.LocationUseCase
import com.ixrevan.sns.internal.features.presentation.verification.CountdownStorage
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ProofOfAddressGeoViewModel(
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val addressUseCase: AddressByLocationUseCase,
    val locationUseCase: LocationUseCase,
    private val geoConfigUseCase: GeoConfigUseCase,
    val documentUploadAllowed: Boolean,
    val countriesUseCase: CountriesUseCase,
    private val countdownStorage: CountdownStorage,
    val document: Document,
    locationControllerFactory: () -> LocationServiceController,
    permissionsControllerFactory: (Set<Permission>) -> PermissionsController,
    locationProviderFactory: () -> LocationProvider,
) : BaseViewModel2(
    commonRepository,
    dynamicRepository,
    ViewModelOptions(3),
), FormController {

    companion object {
        /**
         * SavedStateHandle key for the address values. The two counter keys below are read both
         * through SavedStateProperty and through getStateFlow, so both readers must use the same
         * string.
         */
        private const val STATE_ADDRESS_DATA_CACHE = "addressDataCache"
        private const val STATE_LOCATION_ACCESS_REFUSED_COUNTER = "STATE_LOCATION_ACCESS_REFUSED_COUNTER"
        private const val STATE_VPN_WARNING_COUNTER = "STATE_VPN_WARNING_COUNTER"
        /**
         * Key under which countdownStorage keeps the retry deadline as an epoch-millisecond time.
         * acquireAddress writes it and retryCountdown observes it.
         */
        private const val ADDRESS_COUNTDOWN_KEY = "address_by_location_countdown"

        // Button text with the "{time}" placeholder replaced by the remaining seconds.
        @JvmStatic
        fun countdownButtonText(strings: DynamicStrings, key: String, seconds: Long): GeoButtonText {
            // Example: if the string for the key is "Retry in {time}" and seconds is 7, the text
            // becomes "Retry in 7s". A missing string gives empty text. The button is built with a
            // null intent.
            val text = strings.getString(key)?.replace("{time}", "${seconds}s") ?: ""
            return GeoButtonText(text, null)
        }
    }

    /**
     * Counts sendAddress calls in this instance. It is not saved, so it starts again at 0 when the
     * ViewModel is recreated. It is sent as the "attempt" parameter of every geolocation analytics
     * event.
     */
    private var attemptCount = 0

    /**
     * Read only when a state's flow or the form items are built. When true, the divider and
     * document subtitle lines and the upload-document fallback row are left out. Changing it does
     * not rebuild the current state's flow by itself, because flatMapLatest re-runs only when
     * geoState changes.
     */
    var isCompactLayout: Boolean = false

    /**
     * Created once per ViewModel. requestLocation hands it location-enabled checks through
     * pendingCheck and phase.
     */
    val locationController = locationControllerFactory()

    /**
     * Fine and coarse location are requested together. requestLocation handles the
     * requestPermissions result, and init handles resultFlow.
     */
    val permissionsController = permissionsControllerFactory(
        setOf(
            FinePermission(),
            CoarsePermission(),
        )
    )

    val locationProvider = locationProviderFactory()

    /**
     * Shared eagerly, so the stored deadline is collected from construction on. It holds null
     * until the storage first emits.
     */
    private val retryCountdown = countdownStorage.observe(ADDRESS_COUNTDOWN_KEY)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Gets this ViewModel as its FormController, and init feeds it every view state.
     */
    private val formAdapter = GeoFormFieldAdapter(this)

    /**
     * Holds the values from the last lookup that led to the form, then the user's edits from
     * onFieldValueChanged. The form state's item flow builds its rows from this list.
     */
    var addressDataCache: List<AddressFieldValue> by
        SavedStateProperty(savedStateHandle, STATE_ADDRESS_DATA_CACHE, emptyList<AddressFieldValue>(), false)

    /**
     * Raised when the location service is off or permission is denied, and reset to 0 as soon as a
     * fix arrives. A failed fix leaves it unchanged.
     */
    private var locationAccessRefusedCounter: Int by
        SavedStateProperty(savedStateHandle, STATE_LOCATION_ACCESS_REFUSED_COUNTER, 0, false)
    /**
     * Reads the same SavedStateHandle entry as the delegate above, so the intro, location-off and
     * permission-denied screens and the VPN screen see each change to the counter.
     */
    private val locationAccessRefusedFlow = savedStateHandle.getStateFlow(STATE_LOCATION_ACCESS_REFUSED_COUNTER, 0)

    /** The fix whose address the form shows; the confirmed address is sent with it. */
    var addressLocation: GeoLocation? = null

    /**
     * Raised each time the lookup reports violations, and reset to 0 on a successful lookup.
     * Unknown locations and failures leave it as is.
     */
    private var vpnWarningCounter: Int by
        SavedStateProperty(savedStateHandle, STATE_VPN_WARNING_COUNTER, 0, false)
    private val vpnWarningFlow = savedStateHandle.getStateFlow(STATE_VPN_WARNING_COUNTER, 0)

    /**
     * Current step. sendAddress sets it, the permission result in init can put it back to the
     * intro, and buildViewStateFlow switches on it.
     */
    val geoState = MutableStateFlow<GeoState>(GeoIntroState)
    val formEventFlow = MutableStateFlow(FormEvent.Idle)

    // Field options per country code, used for the state field.
    var fieldOptions: Map<String, Map<String, String>> = emptyMap()

    init {
        // Consecutive equal screens are dropped, so the analytics screen event is sent only when
        // the mapped screen actually changes.
        val screenChanges = ScreenChangesFlow(geoState, this).distinctUntilChanged()

        // collectLatest: if a new view state arrives while the adapter is still handling the
        // previous one, that handling is cancelled.
        viewState.collectLatestIn(viewModelScope) {
            formAdapter.setState(it)
        }

        screenChanges.launchCollect(viewModelScope) { screen ->
            createAnalyticsEvent().trackScreen(screen, document.type.value, emptyMap())
        }

        // A grant only moves the permission-denied screen back to the intro. It starts no new
        // location request, and no other state reacts to it.
        permissionsController.resultFlow.launchCollect(viewModelScope) { granted ->
            if (granted && geoState.value is LocationPermissionDeniedState) {
                geoState.value = GeoIntroState
            }
        }
    }

    fun onFormReady() {}

    override val formController: FormFieldsAdapter
        get() = formAdapter

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    override fun buildViewStateFlow(delegateIntent: ViewModelState): Flow<ViewState> {
        // Strings are loaded once per collection of the view-state flow. flatMapLatest then
        // cancels the old state's flow whenever geoState changes, so only the current step's flow
        // emits.
        return flow {
            val strings = getStrings()
            emitAll(geoState.flatMapLatest { state -> buildStateFlow(strings, state) })
        }
    }

    override val formEvents: StateFlow<FormEvent>
        get() = formEventFlow

    /**
     * The screen is chosen from geoState at call time, so an event reports the form screen only
     * while AddressFormState is current.
     */
    fun createAnalyticsEvent() = ScreenEvent(
        if (geoState.value is AddressFormState) {
            Screen.ProofOfAddressFormScreen
        } else {
            Screen.ProofOfAddressScreen
        },
        document.type.value,
        emptyMap(),
    )

    override val documentType: String
        get() = document.type.value

    /**
     * GeoIntents are handled here and never reach super.intent. Every other intent goes to the
     * base class.
     */
    override fun intent(viewIntent: ViewModelIntent) {
        if (viewIntent is GeoIntent) {
            when (viewIntent) {
                // Launched on viewModelScope's main dispatcher with no outer progress wrapping.
                // requestLocation and acquireAddress still show progress for their own parts.
                AllowAccessIntent -> {
                    viewModelScope.launch {
                        sendAddress()
                    }
                }
                // Progress is switched on before the launch so it shows at once. finally hides it
                // even when sendAddress throws or the coroutine is cancelled.
                ContinueIntent -> {
                    showProgress(true)
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            sendAddress()
                        } finally {
                            showProgress(false)
                        }
                    }
                }
                // The form's confirm sends the address as the user edited it.
                ConfirmIntent -> {
                    showProgress(true)
                    // Builds a SendAddressLambda with this ViewModel passed in both parameter
                    // positions, and invokes it with the launched coroutine's scope on the IO
                    // dispatcher.
                    viewModelScope.launch(Dispatchers.IO) { SendAddressLambda(this@ProofOfAddressGeoViewModel, this@ProofOfAddressGeoViewModel)(this) }
                }
                // Leaves geolocation for document upload. It sends the same analytics click and
                // event as the upload_document form action.
                SkipIntent -> {
                    createAnalyticsEvent().trackClick(Control.SkipButton)
                    fireEvent(UploadDocumentEvent)
                }
                // Tracks the cannot-share click, then runs the same location and lookup path, with
                // the same progress handling, as ContinueIntent.
                CannotShareIntent -> {
                    createAnalyticsEvent().trackClick(Control.CannotShareButton)
                    showProgress(true)
                    viewModelScope.launch(Dispatchers.IO) {
                        try {
                            sendAddress()
                        } finally {
                            showProgress(false)
                        }
                    }
                }
            }
            return
        }
        super.intent(viewIntent)
    }

    fun onFieldFocusChanged(field: FormItem) {}

    suspend fun sendAddress() {
        // Raised before any tracking, so the first attempt is reported as attempt 1 in the
        // started, failed and acquired events.
        attemptCount++

        val state: GeoState? = when (val locationResult = requestLocation()) {
            LocationServiceDisabled -> LocationDisabledState
            LocationAccessDenied -> LocationPermissionDeniedState
            LocationNotReceived -> InvalidLocationState()
            is LocationReceived -> {
                // Progress covers the address lookup, and finally hides it even if acquireAddress
                // throws.
                showProgress(true)
                try {
                    when (val addressResult = acquireAddress(locationResult.location)) {
                        // Reached only when documentUploadAllowed is true and the lookup returned
                        // a non-blank country. The step finishes without showing the form.
                        AddressSubmitted -> {
                            finish(FinishResult())
                            null
                        }
                        is AddressFormRequired -> AddressFormState(addressResult.items)
                        is AddressVpnDetected -> VpnWarningState(addressResult.violations.first() as String)
                        AddressCountryMissing -> InvalidLocationState()
                        is AddressNotFound -> InvalidLocationState()
                        is AddressRequestFailed -> {
                            // The lookup error is wrapped and passed to the base error handling.
                            // No screen state is set, so the current screen stays.
                            throwError(SNSException.of(addressResult.exception), document.type.value)
                            null
                        }
                    }
                } finally {
                    showProgress(false)
                }
            }
        }

        logGeo("sendAddress: attempt=$attemptCount, state=${state?.let { it::class.simpleName } ?: "null"}")

        // Only a non-null state is applied. For the VPN and invalid-location states, a non-null
        // violation also sends an extra screen event that carries the violation as a parameter.
        if (state != null) {
            geoState.value = state
            val violation = when (state) {
                is VpnWarningState -> state.violation
                is InvalidLocationState -> state.violation
                else -> null
            }
            if (violation != null) {
                createAnalyticsEvent().trackScreen(
                    Screen.ProofOfAddressScreen,
                    document.type.value,
                    mapOf("violation" to violation),
                )
            }
        }
    }

    /**
     * Three gates run in order: the location service must be enabled, permissions must be granted,
     * then locationProvider must return a fix. The first two count a refusal on failure. Each
     * failing gate tracks a failure and returns its own result without reaching the later gates.
     */
    suspend fun requestLocation(): LocationRequestResult {
        trackLocationStarted()

        // Overlapping calls share one check. If a deferred is already pending, this call awaits it
        // instead of asking again. Otherwise it stores a new deferred, sets phase to
        // CheckRequested and suspends until the deferred is completed with the service state.
        val pendingCheck = locationController.pendingCheck
        val locationEnabled = if (pendingCheck != null) {
            locationController.log("requestLocationEnabled: awaiting in-flight check")
            pendingCheck.await()
        } else {
            val check = CompletableDeferred<Boolean>()
            locationController.pendingCheck = check
            locationController.phase.value = LocationServiceController.Phase.CheckRequested
            locationController.log("requestLocationEnabled -> CheckRequested")
            check.await()
        }

        // A disabled service and a denied permission both raise locationAccessRefusedCounter. The
        // intro, location-off and permission-denied screens and the VPN screen observe it through
        // locationAccessRefusedFlow.
        if (!locationEnabled) {
            locationAccessRefusedCounter++
            trackLocationFailed()
            return LocationServiceDisabled
        }

        when (permissionsController.requestPermissions()) {
            is PermissionDenied -> {
                locationAccessRefusedCounter++
                trackLocationFailed()
                return LocationAccessDenied
            }
            is PermissionGranted -> Unit
        }

        // Progress covers only the fix itself. finally hides it on success, failure or
        // cancellation.
        showProgress(true)
        try {
            return when (val fetchResult = locationProvider.getLocation()) {
                is LocationFetchSuccess -> {
                    val location = fetchResult.location
                    // A fix resets the refusal count. For example, after two refusals the counter
                    // goes from 2 to 0, even if the address lookup that follows fails.
                    locationAccessRefusedCounter = 0
                    trackLocationAcquired(location)
                    LocationReceived(location)
                }
                is LocationFetchFailure -> {
                    trackLocationFailed()
                    LocationNotReceived
                }
            }
        } finally {
            showProgress(false)
        }
    }

    fun onFieldError(field: FormItem, error: String?) {}

    fun onOptionsChanged(field: FormItem, options: List<*>) {}

    fun shouldShowField(name: String): Boolean = false

    /**
     * isAuthorized is always true here, because this runs only after PermissionGranted. Accuracy
     * and the mock flag are sent as strings.
     */
    private fun trackLocationAcquired(geoLocation: GeoLocation) {
        val event = ActionEvent().withAction(PrimaryAction.Geolocation)
        event.segments.add(PrimaryActionState.Completed)
        event.params = listOfNotNull(
            "attempt" to attemptCount,
            "isAuthorized" to true,
            "accuracy" to geoLocation.accuracy.toString(),
            "is_mock_geo" to geoLocation.isMock.toString(),
        ).toMap()
        event.send(false)
    }

    private fun buildStateFlow(strings: DynamicStrings, state: GeoState): Flow<ViewState> {
        // Each state maps to one view-state flow. The intro-type and VPN screens pair a button
        // flow with both counters, and the form pairs its items with a retry button. String
        // lookups and isCompactLayout are read once, when geoState changes.
        return when (state) {
            GeoIntroState -> {
                val geoInfo = GeoIntroInfo(
                    SNSIconHandler.SNSCommonIcons.LOCATION_ON,
                    strings.getString("sns_geolocation_intro_title"),
                    strings.getString("sns_geolocation_intro_subtitle_location"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_intro_subtitle_divider"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_intro_subtitle_document"),
                )
                // The counters come from SavedStateHandle flows, so a change in either one
                // re-emits the button-and-counters pair. CountdownButtonFlow gets the stored
                // deadline and two string keys, the first of which contains "InTime".
                val content = combine(
                    CountdownButtonFlow(
                        retryCountdown, this, strings,
                        "sns_geolocation_action_allowAccessInTime",
                        "sns_geolocation_action_allowAccess",
                    ),
                    combine(locationAccessRefusedFlow, vpnWarningFlow) { refusedCount, vpnCount ->
                        refusedCount to vpnCount
                    },
                ) { button, counters -> button to counters }
                IntroViewStateFlow(content, geoInfo)
            }
            is LocationDisabledState, is LocationPermissionDeniedState -> {
                val geoInfo = GeoIntroInfo(
                    SNSIconHandler.SNSCommonIcons.LOCATION_OFF,
                    strings.getString("sns_geolocation_intro_title"),
                    strings.getString("sns_geolocation_intro_subtitle_location"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_intro_subtitle_divider"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_intro_subtitle_document"),
                )
                // The location-off and permission-denied screens use a fixed button with no
                // countdown: one emission of the allow-access text with AllowAccessIntent, and
                // empty text if the string is missing.
                val content = combine(
                    flow {
                        emit(GeoButtonText(strings.getString("sns_geolocation_action_allowAccess") ?: "", AllowAccessIntent))
                    },
                    combine(locationAccessRefusedFlow, vpnWarningFlow) { refusedCount, vpnCount ->
                        refusedCount to vpnCount
                    },
                ) { button, counters -> button to counters }
                LocationDeniedViewStateFlow(content, geoInfo)
            }
            is VpnWarningState -> {
                val geoInfo = GeoIntroInfo(
                    SNSIconHandler.SNSCommonIcons.LOCATION_OFF,
                    strings.getString("sns_geolocation_vpnWarning_title"),
                    strings.getString("sns_geolocation_vpnWarning_subtitle_location"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_vpnWarning_subtitle_divider"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_vpnWarning_subtitle_document"),
                )
                val content = combine(
                    CountdownButtonFlow(
                        retryCountdown, this, strings,
                        "sns_geolocation_vpnWarning_action_retryInTime",
                        "sns_geolocation_vpnWarning_action_retry",
                    ),
                    combine(locationAccessRefusedFlow, vpnWarningFlow) { refusedCount, vpnCount ->
                        refusedCount to vpnCount
                    },
                ) { button, counters -> button to counters }
                VpnWarningViewStateFlow(content, geoInfo)
            }
            is InvalidLocationState -> {
                // The title key is built from the document type: a type value of X gives
                // "sns_step_X_title".
                val geoInfo = GeoIntroInfo(
                    SNSIconHandler.SNSCommonIcons.LOCATION_OFF,
                    strings.getString(String.format("sns_step_%s_title", document.type.value)),
                    strings.getString("sns_geolocation_detection_invalidLocation"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_intro_subtitle_divider"),
                    if (isCompactLayout) null else strings.getString("sns_geolocation_intro_subtitle_document"),
                )
                val buttonFlow = CountdownButtonFlow(
                    retryCountdown, this, strings,
                    "sns_geolocation_action_allowAccessInTime",
                    "sns_geolocation_action_allowAccess",
                )
                // Here the counters are read once, when the flow is collected, so later changes to
                // them do not re-emit this screen's content.
                val content = combine(
                    buttonFlow,
                    flow { emit(locationAccessRefusedCounter to vpnWarningCounter) },
                ) { button, counters -> button to counters }
                InvalidLocationViewStateFlow(content, geoInfo)
            }
            is AddressFormState -> {
                // Rows are rebuilt from addressDataCache, so edits made through
                // onFieldValueChanged show up each time this state is built again. The item flow
                // emits once per collection.
                val items = state.items
                val formTitle = strings.getString(String.format("sns_geolocation_form_title", document.type.value))
                val formSubtitle = strings.getString("sns_geolocation_form_subtitle")
                val formItemsFlow = flow {
                    emit(buildFormItems(strings, addressDataCache, null, fieldOptions))
                }
                val content = combine(
                    formItemsFlow,
                    CountdownButtonFlow(
                        retryCountdown, this, strings,
                        "sns_geolocation_form_action_retryInTime",
                        "sns_geolocation_form_action_retry",
                    ),
                ) { formItems, button -> formItems to button }
                // orEmpty turns a missing string into an empty confirm label, and the button sends
                // ConfirmIntent.
                val confirm = ButtonSpec(strings.getString("sns_geolocation_action_continue").orEmpty(), ConfirmIntent)
                AddressFormViewStateFlow(content, formTitle, formSubtitle, items, confirm)
            }
            // The shown states (InfoPage, ConfirmAddressForm) are built here, never kept as a step.
            else -> emptyFlow()
        }
    }

    /**
     * Runs before requestPermissions, so isAuthorized shows the permission state as it was before
     * this attempt's request.
     */
    private suspend fun trackLocationStarted() {
        val event = ActionEvent().withAction(PrimaryAction.Geolocation)
        event.segments.add(PrimaryActionState.Started)
        event.params = listOfNotNull(
            "attempt" to attemptCount,
            "isAuthorized" to isPermissionGranted(permissionsController),
        ).toMap()
        event.send(false)
    }

    private suspend fun trackLocationFailed() {
        val event = ActionEvent().withAction(PrimaryAction.Geolocation)
        event.segments.add(PrimaryActionState.Failed)
        event.params = listOfNotNull(
            "attempt" to attemptCount,
            "isAuthorized" to isPermissionGranted(permissionsController),
        ).toMap()
        event.send(false)
    }

    /**
     * Countries load first. If that fails, no lookup is made and no deadline is saved. Otherwise
     * the lookup result sets the retry deadline (except on LocationFailure) and is mapped to an
     * AddressRequestResult that sendAddress turns into a screen.
     */
    suspend fun acquireAddress(location: GeoLocation): AddressRequestResult {
        logGeo("onLocationAcquired: accuracy=${location.accuracy}, isMock=${location.isMock}")

        val countriesResult = countriesUseCase.getCountries(false).map { it.countries }
        if (countriesResult.exceptionOrNull() != null) {
            return AddressRequestFailed(SNSGeneralException("Send address countries data error"))
        }
        val countries = countriesResult.getOrNull()

        // The block below turns timeToResendInSec into an absolute deadline. At current time T, a
        // value of 30 saves T + 30000 ms and null saves T + 10000 ms. A LocationFailure leaves the
        // previous deadline in storage.
        val lookupResult = addressUseCase.getAddress(document.type.value, location)

        // Next retry is allowed after the delay from the server, 10 seconds by default.
        when (lookupResult) {
            is LocationSuccess -> countdownStorage.save(
                ADDRESS_COUNTDOWN_KEY,
                (lookupResult.timeToResendInSec ?: 10L) * 1000L + System.currentTimeMillis(),
            )
            is LocationViolationsFound -> countdownStorage.save(
                ADDRESS_COUNTDOWN_KEY,
                (lookupResult.timeToResendInSec ?: 10L) * 1000L + System.currentTimeMillis(),
            )
            is LocationUnknownLocation -> countdownStorage.save(
                ADDRESS_COUNTDOWN_KEY,
                (lookupResult.timeToResendInSec ?: 10L) * 1000L + System.currentTimeMillis(),
            )
            is LocationFailure -> Unit
        }

        // Violations count a VPN warning. An unknown location gives AddressNotFound. Success
        // resets the VPN counter, checks for a blank country, and then either submits or builds
        // form items. Failure carries its error onward.
        val result: AddressRequestResult = when (lookupResult) {
            is LocationViolationsFound -> {
                vpnWarningCounter++
                AddressVpnDetected(lookupResult.violations)
            }
            is LocationUnknownLocation -> AddressNotFound()
            is LocationSuccess -> {
                vpnWarningCounter = 0
                // A country value that is null or blank blocks both the submit and the form paths.
                // sendAddress shows the invalid-location screen for it.
                val countryMissing = lookupResult.items.any {
                    it.field.fieldName == CountryFieldName && it.value.isNullOrBlank()
                }
                if (countryMissing) {
                    AddressCountryMissing
                } else if (documentUploadAllowed) {
                    AddressSubmitted
                } else {
                    // Only the form path stores the values and the location. A submitted or failed
                    // result leaves addressDataCache and addressLocation as they were.
                    addressDataCache = lookupResult.items
                    addressLocation = location
                    val strings = getStrings()
                    AddressFormRequired(buildFormItems(strings, lookupResult.items, countries, fieldOptions))
                }
            }
            else -> AddressRequestFailed((lookupResult as LocationFailure).error)
        }

        logGeo("acquireAddress: result=${result::class.simpleName}")
        return result
    }

    /**
     * True only when peekPermissions returns a value equal to PermissionGranted.
     */
    suspend fun isPermissionGranted(controller: PermissionsController): Boolean {
        return controller.peekPermissions() == PermissionGranted
    }

    override fun onFieldValueChanged(field: FormItem, value: String?) {
        // The list is copied, changed and assigned back, so the SavedStateProperty setter stores
        // the new list. Changing it in place would not go through the setter. Rows are matched by
        // fieldName value against the FormFieldModel id. A non-matching field or a
        // non-FormFieldModel item is ignored, and isEditable and the field spec are kept.
        val newState = ArrayList(addressDataCache)
        val index = newState.indexOfFirst { it.field.fieldName?.value == (field as? FormFieldModel)?.id }

        if (index < 0) {
            return
        }

        val oldField = newState[index]
        newState[index] = AddressFieldValue(oldField.field, value, oldField.isEditable)
        addressDataCache = newState
    }

    /**
     * Only the upload_document action is handled. It is the id given to the fallback row in
     * buildFormItems.
     */
    override fun onFormAction(action: FormAction) {
        logGeo("onAction: $action")

        if (action.id == "upload_document") {
            createAnalyticsEvent().trackClick(Control.SkipButton)
            fireEvent(UploadDocumentEvent)
        }
    }

    /**
     * First pass: each value whose field has a name gets a label, a placeholder and a required
     * error from strings. Second pass: each is mapped to a form model by field name, and names not
     * listed are dropped. Last, a document-upload fallback row is inserted unless the layout is
     * compact.
     */
    fun buildFormItems(
        strings: DynamicStrings,
        geoData: List<AddressFieldValue>,
        countries: Map<String, String>?,
        idDocFieldSetOptions: Map<String, Map<String, String>>,
    ): List<FormItem> {
        val tempList = ArrayList<AddressFieldItem>()

        for (fieldValue in geoData) {
            val field = fieldValue.field
            val fieldName = field.fieldName
            val description = if (fieldName == null) {
                null
            } else {
                val label = strings.getString(String.format("sns_data_field_%s", fieldName.value))
                val placeholder = strings.getString(String.format("sns_data_field_%s_placeholder", fieldName.value))
                // The required error is set only for a required field whose value is null or
                // blank. Otherwise error is null.
                val error = strings.getString("sns_data_error_fieldIsRequired")
                    ?.takeIf { fieldValue.field.isRequired && fieldValue.value.isNullOrBlank() }
                AddressFieldItem(field, label, placeholder, error, fieldValue.isEditable)
            }
            if (description != null) {
                tempList.add(description)
            }
        }

        // Taken from the first country entry in geoData. It selects which options map the state
        // field uses.
        val countryCode = geoData.firstOrNull { it.field.fieldName == CountryFieldName }?.value

        val items = ArrayList<FormItem>()
        for (item in tempList) {
            // Shared spec for the country, town and text address rows: field id, translated label
            // and placeholder, and the required flag.
            val fieldData = FieldSpec(
                id = item.field.id,
                title = item.label?.toString(),
                hint = item.placeholder?.toString(),
                required = item.field.isRequired,
            )

            // The form rows have no read-only mode: every field can be edited, and whether the
            // lookup filled it (isEditable) does not change the row.
            val formItem: FormItem? = when (item.field.fieldName) {
                CountryFieldName -> CountryFieldModel(
                    fieldData,
                    "geo+poa",
                    countries ?: emptyMap(),
                    item.error,
                )
                TownFieldName -> TextFieldModel(
                    fieldData, "geo+poa", item.error,
                )
                StreetFieldName,
                SubStreetFieldName,
                PostCodeFieldName,
                BuildingNumberFieldName,
                FlatNumberFieldName -> TextFieldModel(
                    fieldData, "geo+poa", item.error,
                )
                // A non-empty option map for the country gives a selection field whose id is the
                // field name value, with each map entry turned into an option. A missing or empty
                // map falls back to a plain text field with the shared spec.
                StateFieldName -> {
                    val fieldOptions = idDocFieldSetOptions[countryCode ?: ""]
                        ?.entries
                        ?.map { ApplicantOptionResponse(it.key, it.value) }
                    if (fieldOptions != null && fieldOptions.isNotEmpty()) {
                        SelectionFieldModel(
                            FieldSpec(
                                id = item.field.fieldName!!.value,
                                title = item.label?.toString(),
                                hint = item.placeholder?.toString(),
                                required = item.field.isRequired,
                                options = fieldOptions,
                            ),
                            "geo+poa",
                            item.error,
                        )
                    } else {
                        TextFieldModel(
                            fieldData, "geo+poa", item.error,
                        )
                    }
                }
                else -> null
            }
            if (formItem != null) {
                items.add(formItem)
            }
        }

        // Compact layouts get no fallback row, just as the intro-type screens drop their document
        // subtitle there.
        if (!isCompactLayout) {
            val value = CompromisedContinuation(
                FieldSpec("upload_document"),
                "geo+poa",
                strings.getString("sns_geolocation_form_documentFallback_text"),
                strings.getString("sns_geolocation_form_documentFallback_action_upload"),
                FormAction("geo+poa", null, null, FormActionPayload("upload_document", null), FormItem.Action.Type.NORMAL, "upload_document"),
            )

            // The fallback goes right after the last required field, followed by a divider.
            val lastRequiredIndex = items.indexOfLast { (it as? FormFieldModel)?.getSpec()?.required == true }
            // Example: items [required, required, optional] give lastRequiredIndex 1, so the
            // fallback goes in at 2 and a divider at 3, before the optional row. With no required
            // item the index is -1 and the fallback goes first. If the fallback ends up last, as
            // with [required, required], no divider is added.
            val insertAt = lastRequiredIndex + 1
            val newItems = items.toMutableList()
            newItems.add(insertAt, value)

            if (insertAt < newItems.size - 1) {
                newItems.add(lastRequiredIndex + 2, DividerFieldModel(FieldSpec(), "geo+poa"))
            }

            return newItems
        }
        return items
    }
}
