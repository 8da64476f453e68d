package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.core.presentation.form.model.toFieldId
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.CompletionResult
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.putValue
import com.ixrevan.sns.internal.core.presentation.form.FieldId
import com.ixrevan.sns.internal.core.presentation.form.FormController
import com.ixrevan.sns.internal.core.presentation.form.FormFieldsHandler
import com.ixrevan.sns.internal.core.presentation.form.FormPage
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.core.presentation.form.FormValidationState
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.SectionItem
import com.ixrevan.sns.internal.core.presentation.form.model.TextItem
import com.ixrevan.sns.internal.core.presentation.form.model.withError
import com.ixrevan.sns.internal.core.presentation.intro.formatAndGetString
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDataField
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.ErrorModelCancelled
import com.ixrevan.sns.internal.features.data.model.common.GeneralError
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldOptionResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FormFieldResponse
import com.ixrevan.sns.internal.features.data.model.esign.AgreementItem
import com.ixrevan.sns.internal.features.data.model.esign.DocumentAgreements
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse
import com.ixrevan.sns.internal.features.data.model.esign.EsignApplicantData
import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignOtpCode
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.appdata.AppDataSource
import com.ixrevan.sns.internal.features.domain.esign.AgreementsUseCase
import com.ixrevan.sns.internal.features.domain.esign.ConfirmOtpUseCase
import com.ixrevan.sns.internal.features.domain.esign.LoadEsignUseCase
import com.ixrevan.sns.internal.features.domain.esign.RequestOtpUseCase
import com.ixrevan.sns.internal.features.domain.esign.UploadUseCase
import com.ixrevan.sns.internal.features.presentation.result.FinishResultInfo
import com.ixrevan.sns.internal.features.presentation.result.SNSFinishResultType
import com.ixrevan.sns.internal.features.presentation.utils.collectFieldValues
import com.ixrevan.sns.internal.features.presentation.utils.toFormItem
import com.ixrevan.sns.internal.features.presentation.utils.validateField
import com.ixrevan.sns.internal.log.Logging
import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class ESignViewModel(
    private val _arguments: Bundle?,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val applicantRepository: ApplicantRepository,
    private val downloadDir: File,
    private val loadEsignUseCase: LoadEsignUseCase,
    private val uploadUseCase: UploadUseCase,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val confirmOtpUseCase: ConfirmOtpUseCase,
    private val agreementsUseCase: AgreementsUseCase,
) : BaseStateViewModel<ESignViewState>(commonRepository, dynamicRepository), FormController {

    private var submission: EsignResponse? = null

    private var job: Job? = null

    private val formState = MutableStateFlow(FormState(0, emptyList(), null, FormValidationState()))

    private val formController = FormFieldsController(this)

    var fieldValueCache: Map<String, String> by SavedStateProperty(
        savedStateHandle,
        "KEY_FIELD_CACHE",
        emptyMap<String, String>(),
        false,
    )
        private set

    private var initialFieldValueCache: Map<String, String> by SavedStateProperty(
        savedStateHandle,
        "KEY_INITIAL_FIELD_CACHE",
        emptyMap<String, String>(),
        false,
    )

    private var eOtpSentAtMs: Long by SavedStateProperty(
        savedStateHandle,
        "eOtpSentAtMs",
        0L,
        false,
    )

    private var agreementsAccepted: Boolean by SavedStateProperty(
        savedStateHandle,
        "agreementsAccepted",
        false,
        false,
    )

    private var acceptedAgreementIds: Set<String> by SavedStateProperty(
        savedStateHandle,
        "acceptedAgreementIds",
        LinkedHashSet<String>(),
        false,
    )

    /**
     * Not saved state. It is refilled each time the documents page is built and cleared when
     * agreements are shown.
     */
    private val agreementsByDocId = LinkedHashMap<String, DocumentAgreements>()

    private var isLastAgreementItemVisible: Boolean by SavedStateProperty(
        savedStateHandle,
        "isLastAgreementItemVisible",
        false,
        false,
    )

    /**
     * Falls back to "TYPE_UNKNOWN" when the argument or its type is missing; used for analytics
     * and errors.
     */
    val idDocSetType: String
        get() = _arguments?.getParcelableCompat("ARG_DOCUMENT", Document::class.java, null)?.type?.value
            ?: "TYPE_UNKNOWN"

    override fun getDefaultState(): ESignViewState = ESignViewState(LoadingContent, null, false, null, false)

    override fun getStateFlow(): StateFlow<FormState> = formState

    override fun getFormController(): FormFieldsHandler = formController

    override fun onFieldTextEdited(field: FormItem, value: String) {
    }

    override fun onFormAction(action: FormAction) {
    }

    fun getCurrentScreen(): Screen = when (currentState().content) {
        is OtpContent -> Screen.ESignOtpConfirmationScreen
        is DocumentsContent -> Screen.ESignDocumentsScreen
        else -> Screen.ESignAgreementScreen
    }

    fun updateResendTimer() {
        // Clamped at zero so a clock set backwards cannot stretch the countdown. If nothing was
        // ever sent, eOtpSentAtMs stays 0, so the delta is huge and the timer reads 0.
        val delta = (System.currentTimeMillis() - eOtpSentAtMs).coerceAtLeast(0L)
        val resendTimeout = submission?.data?.otp?.resendTimeoutSec ?: 0
        // Example: resendTimeoutSec 60, sent 25,400 ms ago, gives 25 whole seconds elapsed and 35
        // remaining. Once past the timeout the result stays at 0.
        val timeRemaining = (resendTimeout - TimeUnit.MILLISECONDS.toSeconds(delta)).coerceAtLeast(0L).toInt()
        updateState { it.copy(content = OtpContent(timeRemaining)) }
    }

    override suspend fun onPrepare() {
        onLoad()
    }

    override fun onLoad() {
        updateState { it.copy(content = LoadingContent) }
        viewModelScope.launch {
            initialize()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Also drops the reference so no stale download job is kept.
        job?.cancel()
        job = null
    }

    override fun onErrorCancelled(error: ErrorDetails) {
        if (error.type == InitFailure) {
            val e = error.throwable
            Logging.main.logger.e("SNSESignViewModel", "onErrorCancelled: error", e)
            finish()
        }
    }

    override fun onHandleError(error: ErrorDetails) {
        val resultType = error.type
        // An OTP request failure sends the request again instead of reaching the base handler.
        if (resultType == RequestOtpFailure) {
            agreementsAccepted = true
            updateState { it.copy(content = LoadingContent) }
            viewModelScope.launch {
                requestOtp(false)
            }
            return
        }
        // The failure carries the entered code, so the same code is confirmed again.
        if (resultType is ConfirmOtpFailure) {
            val code = resultType.code
            Logging.main.logger.d("SNSESignViewModel", "onCheckCode", null)
            updateState { it.copy(content = LoadingContent) }
            viewModelScope.launch {
                confirmOtp(code)
            }
            return
        }
        // Init failures other than cancellation close the screen.
        if (resultType is InitFailure && error !is ErrorModelCancelled) {
            finish()
            return
        }
        super.onHandleError(error)
    }

    fun onButtonClick() {
        val state = currentState().content
        Logging.main.logger.d("SNSESignViewModel", "onButtonClick: $state", null)
        if (state is ProvidedDataContent) {
            validateFields(state.fields)
            return
        }
        if (state is AgreementsContent) {
            agreementsAccepted = true
            updateState { it.copy(content = LoadingContent) }
            viewModelScope.launch {
                requestOtp(false)
            }
            return
        }
        if (state is DocumentsContent) {
            updateResendTimer()
        }
    }

    override fun onFieldValueChanged(field: FormItem, value: String) {
        val key = field.fieldResponse.id
        if (key != null) {
            fieldValueCache = putValue(fieldValueCache, key, value)
        }
    }

    fun validateFields(fields: List<ApplicantDataField>) {
        // Only the first page is validated; with no page nothing happens.
        val page = formState.value.pages.firstOrNull() ?: return
        var hasErrors = false
        val items = page.items.map { item ->
            val field = fields.firstOrNull { it.name?.value == item.fieldResponse.id }
            if (field != null) {
                // A field with no cached value is validated as an empty string.
                val value = fieldValueCache[field.name?.value] ?: ""
                val error = validateField(field, value, getStrings(), null)
                if (!error.isNullOrEmpty()) {
                    hasErrors = true
                }
                item.withError(error)
            } else {
                item
            }
        }
        // On errors, only the form is redrawn with messages and the content stays on the
        // provided-data screen.
        if (hasErrors) {
            formState.value = formState.value.let { state ->
                state.copy(pages = listOf(FormPage(page.index, page.title, page.subtitle, items)))
            }
            return
        }
        // With no errors, the whole flow is loaded again from the server.
        updateState { it.copy(content = LoadingContent) }
        viewModelScope.launch {
            initialize()
        }
    }

    // True when there are no documents or every agreement of every document has been checked.
    fun areAllAgreementsAccepted(): Boolean {
        // A null document list counts as not accepted, while an empty one counts as accepted. A
        // document whose agreements list is null makes the result false.
        val noDocuments = submission?.documents?.isEmpty() == true
        val documents = submission?.documents
        val allAccepted = documents != null && documents.all { document ->
            val agreements = document.agreements ?: return@all false
            // Checked state comes only from agreementsByDocId. A document never built by
            // fillDocumentItems has no entry, so its agreements read as unchecked.
            agreements.all { agreement ->
                agreementsByDocId[document.id ?: ""]?.agreements
                    ?.firstOrNull { it.id == agreement.id }
                    ?.checked == true
            }
        }
        return noDocuments || allAccepted
    }

    /**
     * Persisted so AgreementsContent keeps the last item visible after the state is restored.
     */
    override fun showLastAgreementItem() {
        isLastAgreementItemVisible = true
        updateState { it.copy(content = AgreementsContent(true)) }
    }

    override fun onFieldEvent(field: FormItem) {
        // Document checkboxes and downloads do not apply on the provided-data screen.
        if (currentState().content !is ProvidedDataContent && field is MultiselectFieldModel) {
            val value = field.fieldResponse.id ?: ""
            val prefix = "sns_doc_"
            if (value.startsWith(prefix)) {
                // replace removes every occurrence of the prefix, not only the leading one. An id
                // made of the prefix alone is skipped.
                val documentId = value.replace(prefix, "")
                if (documentId.isNotEmpty()) {
                    val doc = submission?.documents?.firstOrNull { it.id == documentId }
                    AnalyticsDelegate(getCurrentScreen(), idDocSetType, emptyMap()).send(
                        getCurrentScreen(),
                        idDocSetType,
                        Control.ListItem,
                        mapOf("docName" to (doc?.name ?: documentId)),
                    )

                    // Only one download runs at a time; a new tap cancels the previous one.
                    doc?.fileId?.let { pageId ->
                        job?.cancel()
                        job = null
                        updateState {
                            it.copy(content = DocumentsContent(areAllAgreementsAccepted(), DownloadState(isDownloading = true)))
                        }
                        job = viewModelScope.launch {
                            // Downloads the file with this fileId into downloadDir. The result is
                            // reported against pageId, which handleFileDownloadSuccess matches
                            // back to a document by fileId.
                            uploadUseCase(applicantRepository, pageId, downloadDir)
                                .onSuccess { handleFileDownloadSuccess(pageId, it) }
                                .onFailure { handleFileDownloadFailed(pageId, it) }
                        }
                    }
                }
            }
        }
    }

    override fun onSectionClicked(section: String): Boolean {
        val prefix = "esign_doc_section_"
        if (!section.startsWith(prefix)) {
            return false
        }
        val value = section.replace(prefix, "")
        val pageId = try {
            // A non-numeric suffix is logged, and the click is reported as unhandled.
            value.toInt()
        } catch (e: NumberFormatException) {
            Logging.common.w("String.toIntSafe", "invalid number", e)
            null
        }
        if (pageId != null) {
            job?.cancel()
            job = null
            updateState {
                it.copy(content = DocumentsContent(areAllAgreementsAccepted(), DownloadState(isDownloading = true)))
            }
            job = viewModelScope.launch {
                uploadUseCase(applicantRepository, pageId, downloadDir)
                    .onSuccess { handleFileDownloadSuccess(pageId, it) }
                    .onFailure { handleFileDownloadFailed(pageId, it) }
            }
            return true
        }
        return false
    }

    override fun onFieldValuesChanged(field: FormItem, value: List<String>?) {
        val state = currentState().content
        val fieldId: FieldId = field.toFieldId()
        Logging.main.logger.d("SNSESignViewModel", "onFieldValuesChanged: state=$state, $fieldId -> $value", null)

        // Returns only after logging, so ignored changes still appear in the log.
        if (currentState().content is ProvidedDataContent) return

        // Strips the "sns_doc_" prefix that fillDocumentItems adds, giving the key used in
        // agreementsByDocId. A field with no entry is ignored.
        val key = field.fieldResponse.id?.replace("sns_doc_", "") ?: ""
        val currentAgreements = agreementsByDocId[key] ?: return

        val combinedAgreements = currentAgreements.agreements.map { item ->
            val checked = value?.contains("sns_agr_${item.id}") == true
            AgreementItem(item.id, checked)
        }

        val (accepted, unchecked) = combinedAgreements.partition { it.checked }
        // Only this document's agreements are added or removed; ids from other documents are kept.
        // The set is persisted so fillDocumentItems can restore the checkboxes after the page is
        // rebuilt.
        val newAcceptedAgreements = acceptedAgreementIds.toMutableSet().apply {
            addAll(accepted.map { it.id })
            removeAll(unchecked.map { it.id })
        }

        acceptedAgreementIds = newAcceptedAgreements

        agreementsByDocId[key] = DocumentAgreements(currentAgreements.documentId, combinedAgreements)

        updateState { it.copy(content = DocumentsContent(areAllAgreementsAccepted(), null)) }
    }

    suspend fun initialize() {
        Logging.main.logger.d("SNSESignViewModel", "loading ...", null)
        val result = loadEsignUseCase(applicantRepository)
        Logging.main.logger.d("SNSESignViewModel", "init esign: ok=${result.isSuccess}", null)

        result.onSuccess { submit ->
            handleInitStatus(submit)
        }

        // The content is reset to loading before the error is raised. InitFailure then closes the
        // screen through onHandleError or onErrorCancelled.
        if (result.isFailure) {
            val e = result.exceptionOrNull()
            updateState { it.copy(content = LoadingContent) }
            throwError(e ?: SNSGeneralException("Init failure"), idDocSetType, InitFailure)
        }
    }

    suspend fun handleInitStatus(submission: EsignResponse) {
        Logging.main.logger.d("SNSESignViewModel", "initStatus: ${submission.status}", null)
        // Stored before branching because areAllAgreementsAccepted, the page builders and download
        // name lookups all read this field.
        this.submission = submission

        when (submission.status) {
            ESignSubmissionResponse.Status.PENDING -> {
                val providedData = submission.data?.applicantDataBlock?.applicantData
                // Applicant data to review takes precedence over both agreements and documents.
                if (providedData != null) {
                    showProvidedData(providedData)
                } else if (agreementsAccepted || submission.data?.agreements?.accepted == true) {
                    showDocuments()
                } else {
                    showAgreements(submission)
                }
            }

            ESignSubmissionResponse.Status.SUBMITTED -> {
                finish(
                    CompletionResult(true),
                    payload = FinishResultInfo(SNSFinishResultType.SUBMITTED, Screen.ESignFinishScreen, "esign", null),
                )
            }

            ESignSubmissionResponse.Status.REJECTED -> {
                finish()
            }

            else -> {
                updateState { it.copy(content = LoadingContent) }
                throwError(GeneralError(SNSGeneralException("Unknown submission status")), idDocSetType)
            }
        }
    }

    suspend fun requestOtp(resend: Boolean) {
        val result = requestOtpUseCase(applicantRepository)
        Logging.main.logger.d("SNSESignViewModel", "requestOtp: ok=${result.isSuccess}", null)
        result.onSuccess { submit ->
            submission = submit
            // Set only on success; updateResendTimer counts from this moment.
            eOtpSentAtMs = System.currentTimeMillis()
            // A resend only refreshes the countdown; the first request moves on to the documents
            // page.
            if (resend) {
                updateResendTimer()
            } else {
                showDocuments()
            }
        }
        result.exceptionOrNull()?.let { e ->
            updateState { it.copy(content = LoadingContent) }
            throwError(e, idDocSetType, RequestOtpFailure)
        }
    }

    suspend fun confirmOtp(code: String) {
        Logging.main.logger.d("SNSESignViewModel", "confirmOtp", null)
        val otpCode = EsignOtpCode(code)
        // Sends the current checked state of every document built on the documents page.
        val agreements = agreementsByDocId.values.map { content ->
            DocumentAgreements(
                content.documentId,
                content.agreements.map { AgreementItem(it.id, it.checked) },
            )
        }
        val result = agreementsUseCase(applicantRepository, EsignConfirmRequest(otpCode, agreements))
        Logging.main.logger.d("SNSESignViewModel", "confirmOtp: success=${result.isSuccess}", null)

        result.onSuccess { submit ->
            handleOtpConfirmation(submit)
        }

        // After reporting the failure, the countdown is refreshed so the OTP screen reflects the
        // remaining time.
        result.exceptionOrNull()?.let { e ->
            throwError(e, idDocSetType, ConfirmOtpFailure(code))
            viewModelScope.launch {
                updateResendTimer()
            }
        }
    }

    fun handleOtpConfirmation(submission: EsignResponse) {
        val confirmed = submission.data?.otp?.confirmed == true
        Logging.main.logger.d("SNSESignViewModel", "confirmOtp: confirmed=$confirmed", null)
        this.submission = submission
        if (confirmed) {
            finish(
                CompletionResult(true),
                payload = FinishResultInfo(SNSFinishResultType.SUBMITTED, Screen.ESignFinishScreen, "esign", null),
            )
            return
        }
        // An unconfirmed code leaves the OTP screen with no wait before resending.
        updateState { it.copy(content = OtpContent(0)) }
    }

    suspend fun showAgreements(submission: EsignResponse) {
        submission.data?.agreements?.items?.let { items ->
            for (agreement in items) {
                agreement.text
            }
        }
        updateState { it.copy(content = AgreementsContent(isLastAgreementItemVisible)) }
        // Document agreements from an earlier documents page are dropped while agreements are
        // shown.
        agreementsByDocId.clear()
        formState.value = FormState(0, listOf(buildAgreementsPage(submission)), null, null)
    }

    suspend fun showDocuments() {
        val submission = submission ?: return
        updateState { it.copy(content = DocumentsContent(areAllAgreementsAccepted(), null)) }
        formState.value = FormState(0, listOf(buildDocumentsPage(submission)), null, null)
    }

    suspend fun showProvidedData(data: EsignApplicantData) {
        updateState { it.copy(content = ProvidedDataContent(fields = data.fields.orEmpty())) }
        val values = LinkedHashMap<String, String>()
        data.fields?.let { fields ->
            for (field in fields) {
                // Fields missing a value or a name are left out of the cache.
                val value = field.value ?: continue
                val name = field.name?.value ?: continue
                values[name] = value
            }
        }
        // Both caches start from the same values; toFormItem receives both.
        fieldValueCache = values
        initialFieldValueCache = values
        formState.value = FormState(0, listOf(buildProvidedDataPage(data)), null, null)
    }

    suspend fun buildAgreementsPage(submission: EsignResponse): FormPage {
        val items = ArrayList<FormItem>()
        fillAgreementItems(items, submission)

        val title = getString("sns_esign_agreement_title")
        val subtitle = getString("sns_esign_agreement_subtitle")
        return FormPage(0, title, subtitle, items)
    }

    suspend fun buildDocumentsPage(submission: EsignResponse): FormPage {
        val items = ArrayList<FormItem>()
        fillDocumentItems(items, submission)

        val title = getString("sns_esign_documents_title")
        val subtitle = getString("sns_esign_documents_subtitle")
        return FormPage(0, title, subtitle, items)
    }

    suspend fun buildProvidedDataPage(data: EsignApplicantData): FormPage {
        val appDataSource = AppDataSource()
        val fields = data.fields
        if (fields != null) {
            // Merges values collected from the fields into the current cache before items are
            // built.
            fieldValueCache = collectFieldValues(fields, fieldValueCache, null, appDataSource)
        }
        val items = fields?.map { field ->
            toFormItem(
                field,
                null,
                getConfig(),
                appDataSource,
                getStrings(),
                { key, suffix ->
                    getStrings().findString("sns_esign_" + key + "_" + suffix)
                        ?: formatAndGetString(arrayOf(key, suffix), 2, "sns_data_%s_%s", getStrings())
                },
                null,
                fieldValueCache,
                initialFieldValueCache,
            )
        } ?: emptyList()

        val title = getString("sns_esign_provided_data_title")
        val subtitle = getString("sns_esign_provided_data_subtitle")
        return FormPage(0, title, subtitle, items)
    }

    fun fillAgreementItems(
        result: ArrayList<FormItem>,
        submission: EsignResponse
    ) {
        val agreements = submission.data?.agreements?.items ?: return

        for ((index, value) in agreements.withIndex()) {
            // Section ids use the agreement's position, so they stay unique even when ids repeat
            // or are null.
            result.add(SectionItem(FormFieldResponse(value.id), "agreement_$index"))

            if (value.text != null) {
                // Only the literal "<br>" tag is removed; other markup stays in the text.
                val clean = value.text?.replace("<br>", "") ?: ""
                result.add(TextItem(FormFieldResponse(null, description = clean), "text_agreement_$index", null))
            }

            // Links need both a title and a url. If none remain, no links section is added.
            val links = value.links
                ?.filter { !it.title.isNullOrEmpty() && !it.url.isNullOrEmpty() }
                ?.takeIf { it.isNotEmpty() }
            if (links != null) {
                val sectionId = "links_agreement_$index"
                result.add(SectionItem(FormFieldResponse(null), sectionId))
                for (link in links) {
                    result.add(
                        TextItem(
                            FormFieldResponse(null, description = "- [${link.title}](${link.url})"),
                            sectionId,
                            null,
                        )
                    )
                }
            }
        }
    }

    suspend fun fillDocumentItems(
        result: ArrayList<FormItem>,
        submission: EsignResponse
    ) {
        val documents = submission.documents

        if (documents != null) {
            for (value in documents) {
                // onSectionClicked parses the number back out of this id. A null fileId gives
                // "esign_doc_section_null", which fails to parse and the click is not consumed.
                val sectionId = "esign_doc_section_${value.fileId}"
                // Removes ".pdf" wherever it appears in the name.
                val title = value.name?.replace(".pdf", "")
                result.add(SectionItem(FormFieldResponse(null, null), sectionId))

                val options = value.agreements?.map { agreement ->
                    val pages = agreement.pages?.map { it.label }?.joinToString(", ")
                    val description = if (pages != null) {
                        getString("sns_esign_documents_pages")?.replace("{pages}", pages) ?: pages
                    } else {
                        null
                    }
                    FieldOptionResponse("sns_agr_${agreement.id}", agreement.text, description)
                }

                result.add(
                    MultiselectFieldModel(
                        FormFieldResponse("sns_doc_${value.id}", title, options = options),
                        sectionId,
                        emptyList(),
                        SNSIconHandler.SNSCommonIcons.ICON_LAUNCH.imageName,
                    )
                )

                val agreementItems = value.agreements?.map { agreement ->
                    AgreementItem(agreement.id ?: "", acceptedAgreementIds.contains(agreement.id))
                } ?: emptyList()
                // Documents without an id all share the "" key, so later ones overwrite earlier
                // ones.
                val documentId = value.id ?: ""
                agreementsByDocId[documentId] = DocumentAgreements(documentId, agreementItems)
            }
        }

        // Recomputed here because agreementsByDocId has only just been refilled. The value set in
        // showDocuments was computed from the previous map.
        updateState { it.copy(content = DocumentsContent(areAllAgreementsAccepted(), null)) }
    }

    fun handleFileDownloadSuccess(documentId: Int, file: File?) {
        Logging.main.logger.d("SNSESignViewModel", "handleFileDownloadSuccess: $documentId to $file", null)
        val content = currentState().content
        // A result is used only while the download indicator is still shown. A null file just
        // clears the indicator with no event.
        if (content is DocumentsContent && content.download?.isDownloading == true) {
            updateState { state ->
                (state.content as? DocumentsContent)?.let { state.copy(content = it.copy(download = null)) } ?: state
            }
            if (file != null) {
                // Falls back to the file's own name when no document has this fileId.
                val name = submission?.documents?.firstOrNull { it.fileId == documentId }?.name ?: file.name
                fireEvent(FileReady(file, name))
            }
        }
    }

    fun handleFileDownloadFailed(documentId: Int, e: Throwable?) {
        Logging.main.logger.d("SNSESignViewModel", "handleFileDownloadFailed: $documentId", e)
        // A failed download only clears the indicator; no error is raised.
        updateState { it.copy(content = DocumentsContent(areAllAgreementsAccepted(), null)) }
    }
}
