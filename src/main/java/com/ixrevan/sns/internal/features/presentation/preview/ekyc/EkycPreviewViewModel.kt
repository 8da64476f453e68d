package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApiHolderImpl
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.utils.DurationFormatter
import com.ixrevan.sns.internal.core.presentation.form.FieldId
import com.ixrevan.sns.internal.core.presentation.form.FormErrors
import com.ixrevan.sns.internal.core.presentation.form.FormInput
import com.ixrevan.sns.internal.core.presentation.form.FormLookup
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemUtils
import com.ixrevan.sns.internal.core.presentation.form.model.PhoneFieldValidator
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.DocumentItem
import com.ixrevan.sns.internal.features.data.model.common.FieldType
import com.ixrevan.sns.internal.features.data.model.common.FlowState
import com.ixrevan.sns.internal.features.data.model.common.FormField
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ConfirmationType
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.appdata.AppDataItem
import com.ixrevan.sns.internal.features.domain.ekyc.DocumentFilter
import com.ixrevan.sns.internal.features.domain.ekyc.EkycDocumentUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/** What the source form is built from: the session's config, the applicant and the countries that have sources. */
class EkycResources(val config: ConfigResult?, val applicant: Applicant?, val countries: Map<String, String>)

/** The chosen source's form fields and how it confirms the check. */
class EkycSourceData(val fields: List<FormField>, val confirmationType: ConfirmationType?)

/**
 * The eKYC step: where the config lists sources for it, the country and source are chosen and the
 * source's form filled first; it then starts the check of the step's document set; the source sends a code, which
 * the screen takes and confirms, or has the ID card read (eID) or the applicant allow it on its own
 * page (OAuth), after which the check's status is polled; the step completes once the check is done.
 */
class EkycPreviewViewModel internal constructor(
    private val idDocSetType: String,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    internal val applicantRepository: ApplicantRepository,
    private val applicantDataLoader: ApplicantDataLoader,
    /** The source the step is fixed to (with its [country]); the country and source are then not asked for. */
    internal val flowSource: String? = null,
    private var country: String? = null,
) : BaseStateViewModel<EkycScopeState>(commonRepository, dynamicRepository), FormViewModel {

    override val defaultState: EkycScopeState get() = EkycEmptyState

    /** The status poll under way; a submitted code stops it. */
    var pendingJob: Job? = null

    /** The countdown before a new code may be asked for; a full code stops it. */
    @JvmField var resendJob: Job? = null

    private val prepared = CompletableDeferred<Unit>()

    override suspend fun onPrepare() {
        // With sources for this step in the config, the country and source are chosen first.
        if (documentFilter.filterDocumentsByValue(idDocSetType, getConfig()?.ekycSources).isNullOrEmpty()) startCheck() else loadSourceForm()
        prepared.complete(Unit)
    }

    internal val flowState = FlowState(idDocSetType, "ekyc")
    internal val documentFilter = DocumentFilter()
    internal val ekycDocumentUseCase = EkycDocumentUseCase { getStrings() }

    /** The session's config, the applicant and the countries offered, once the source form loads. */
    internal var resources: EkycResources? = null
    internal val applicant: Applicant? get() = resources?.applicant

    internal var selectedSourceId: String? = null

    /** The values the form was built with (country, source and prefilled fields). */
    internal var savedParams: Map<String, Any> = emptyMap()
    private var appDataItems: List<AppDataItem> = emptyList()
    private val entered = mutableMapOf<String, String>()
    private val formState = MutableStateFlow(FormState.Idle)

    private suspend fun loadSourceForm() {
        val config = getConfig()
        val sources = documentFilter.filterDocumentsByValue(idDocSetType, config?.ekycSources).orEmpty()
        val applicant = runCatching { dynamicRepository.getApplicant(true) }.getOrNull()
        resources = EkycResources(config, applicant, sources.keys.associateWith { config?.localization?.get(it) ?: it })
        appDataItems = runCatching { loadApplicant() }.getOrNull()?.fields.orEmpty()
            .map { (key, value) -> AppDataItem(FormField(FieldType.of(key), false), value) }
        EkycSourceUpdateCoroutine(this, flowSource, appDataItems)()
    }

    fun currentCountry(): String? = country

    internal fun currentFlowId(): String = flowState.stateId

    internal fun loadCameraFrame() = CameraFrame()

    /** The sources of the chosen country. */
    private fun sources(): List<DocumentItem>? = country?.let { documentFilter.filterDocumentsByValue(idDocSetType, getConfig()?.ekycSources)?.get(it) }

    internal fun sourceData(): EkycSourceData? = sources()?.firstOrNull { it.id == selectedSourceId }?.let { source ->
        EkycSourceData(source.fields.map { FormField(FieldType.of(it.id.orEmpty()), it.required == true, it.label) }, source.confirmationType)
    }

    /** Rebuilds the form for the source [sourceId] of the chosen country. */
    @Suppress("UNUSED_PARAMETER")
    internal fun createSourceUpdater(strings: LocalizedStrings, country: String?, sourceId: String): suspend () -> Unit =
        { EkycSourceUpdateCoroutine(this, sourceId, appDataItems)() }

    /** The values entered, by field key. */
    fun fieldValues(): Map<String, String> = entered

    /** The form's values: those it was built with, then those entered. */
    fun fields(): Map<String, Any> = savedParams + entered

    /** The rows of the source form to show. */
    internal fun showForm(items: List<*>) {
        formState.value = FormState(0, listOf(FormInput(0, null, null, items.filterIsInstance<FormFieldModel>())), fields(), FormErrors())
    }

    override fun getFormStateFlow() = formState

    override fun getFormLookup(): FormLookup = FormValueProvider(this)

    override fun onFieldValueChanged(field: FormItem, value: String?) {
        val id = (field as FormFieldModel).id ?: return
        if (value == null) entered.remove(id) else entered[id] = value
        // A new country or source drops what was typed for the one before, so only the chosen source's fields are sent.
        if (id == "country" || id == "source_id") entered.keys.retainAll(setOf("country", id))
        // A new country or source rebuilds the form; a country with one source takes it.
        when (id) {
            "country" -> {
                country = value
                runInScope { EkycSourceUpdateCoroutine(this@EkycPreviewViewModel, sources()?.singleOrNull()?.id, appDataItems)() }
            }
            "source_id" -> runInScope { createSourceUpdater(getStrings(), country, value ?: return@runInScope)() }
        }
    }

    /** The instructions of the chosen OAuth source. */
    private var sourceInstructions: EkycOauthInstructions? = null

    /** Sends the source form: with a source chosen and each required field filled (else its error shows), the check starts with the values. */
    fun submitSource() {
        viewModelScope.launch { submit() }
    }

    suspend fun submit() {
        val frame = currentState() as? CameraFrame ?: return
        if (selectedSourceId == null) return
        val values = fields()
        val required = getString("sns_data_error_fieldIsRequired")
        val rows = formState.value.fields.flatMap { it.items }
        val checked = rows.map { row -> PhoneFieldValidator.validate(row.getSpec(), values[row.id] as? String)?.let { FormItemUtils.withError(row, required) } ?: row }
        if (checked != rows) {
            formState.value = formState.value.copy(fields = listOf(FormInput(0, null, null, checked)),
                errors = FormErrors(checked.filter { it.getError() != null }.associate { FieldId(it.getSectionId().orEmpty(), it.id.orEmpty()) to required.orEmpty() }))
            return
        }
        sourceInstructions = frame.config
        @Suppress("UNCHECKED_CAST")
        updateState(EmptySuspendLambda(null) as suspend (EkycScopeState) -> EkycScopeState)
        // The values kept for the device's own checks ("msdk_local_…") are not sent.
        startCheck(values.filterKeys { !it.startsWith("msdk_local_") }.mapValues { it.value.toString() })
    }

    suspend fun awaitViewModelPrepared() = prepared.await()

    /** Starts the check again: the source sends a new code. */
    fun resend() {
        viewModelScope.launch { LoadStateCoroutine(this@EkycPreviewViewModel)() }
    }

    /** Asks the source for a new code and waits for its answer. */
    suspend fun awaitResend() = startCheck()

    /** The form's values the check starts with. */
    private var checkFields: Map<String, String> = emptyMap()

    private suspend fun startCheck(fields: Map<String, String> = emptyMap()) {
        showProgress(true)
        checkFields = fields
        with(EkycProgressAction(this)) { viewModelScope.invoke() }
    }

    /** Starts the check of the step's document set; a failure shows its error. */
    suspend fun submitPreview() {
        try {
            val applicant = loadApplicant() ?: return
            handleResponse(applicantRepository.createSession(applicant.id, idDocSetType, checkFields))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
        }
    }

    suspend fun loadApplicant(): ApplicantDataResponse? = applicantRepository.getApplicant()

    /** Takes the server's answer: a code to enter (with a new countdown), the check done, or failed. */
    fun handleResponse(response: EkycResponse) {
        when (response.status) {
            "confirmationRequired" if response.eidUrl != null -> {
                polledConfirmationId = response.confirmationId
                fireEvent(OpenEidEvent(response))
            }
            "confirmationRequired" if response.oauthUrl != null -> {
                polledConfirmationId = response.confirmationId
                val oauthUrl = response.oauthUrl
                updateState {
                    val instructions = sourceInstructions ?: EkycOauthInstructions(getString("sns_ekyc_instructions_oauth_title"), null, getString("sns_ekyc_action_continue"))
                    EkycOauthState(instructions, InstructionsSource(oauthUrl.substringBeforeLast('/') + "/", oauthUrl))
                }
            }
            "confirmationRequired" -> {
                updateState { prev -> (prev as? EkycResendResult ?: EkycResendResult()).copy(message = null, response = response) }
                resendJob?.cancel()
                resendJob = viewModelScope.launch { CountdownTimer(this@EkycPreviewViewModel)(this) }
            }
            "completed" -> {
                pendingJob?.cancel()
                finish()
            }
            else -> {
                pendingJob?.cancel()
                handleError(SNSGeneralException("eKYC check ${response.status}"))
            }
        }
    }

    /** The check the ID card is read for, or the source's page confirms. */
    private var polledConfirmationId: String? = null

    /**
     * A link tapped on the source's page: one under [baseUrl] stays in the page; any other is the
     * source handing the check back, whose status is then polled.
     */
    fun handleUrl(baseUrl: String, uri: Uri): Boolean {
        if (uri.toString().startsWith(baseUrl)) return false
        pollCheck()
        return true
    }

    /** The ID card was read, or the source's page handed back: the check's status is polled until it is done. */
    fun pollCheck() {
        val confirmationId = polledConfirmationId ?: return
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            val applicant = loadApplicant() ?: return@launch
            PollingSubmit(this@EkycPreviewViewModel, applicant.id, confirmationId)(this)
        }
    }

    /** Asks how [confirmationId]'s check stands; a check still pending is asked again by the poll. */
    suspend fun submitEkycConfirm(applicantId: String, confirmationId: String, data: EkycConfirmData) {
        try {
            val response = (applicantDataLoader.api as ApplicantApiHolderImpl).api.confirmEkyc(applicantId, confirmationId, data)
            if (response.status != "pending") handleResponse(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            pendingJob?.cancel()
            handleError(e)
        }
    }

    fun handleError(error: Throwable) = throwError(error, idDocSetType)

    /** The code entry as it stands, or a fresh one. */
    fun loadState(): EkycResendResult = currentState() as? EkycResendResult ?: EkycResendResult()

    fun loadResendResult(): EkycResendResult = loadState()

    /** The countdown's label for [seconds] left. */
    suspend fun formatRemaining(seconds: Long): String {
        val time = DurationFormatter.formatDuration(seconds)
        return getString("sns_confirmation_code_resendCountdown")?.replace("{time}", time) ?: time
    }

    /** Confirms the code the screen took. */
    fun launch(action: CodeSubmitAction) = runInScope { action() }

    /** Runs [function] in the view model's scope. */
    fun runInScope(function: suspend () -> Unit) = viewModelScope.launch { function() }
}
