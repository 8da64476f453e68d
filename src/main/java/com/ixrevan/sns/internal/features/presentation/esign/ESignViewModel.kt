/*
 * Runs an e-sign step. It loads the applicant's submission and, based on its status and data,
 * shows one of four things: a review of provided applicant data, the general agreements, the
 * document list with one checkbox per document agreement, or code entry. It ends the screen when
 * the submission is submitted or rejected, or when a code is confirmed. Which screen shows is the
 * content of the base view state, while the form the UI draws comes from the separate formState
 * flow. Field values, the code send time and agreement choices are kept in the SavedStateHandle,
 * but agreementsByDocId lives only in memory. The usual order is onLoad, initialize and
 * handleInitStatus, then agreements, then onButtonClick, requestOtp and the documents, then code
 * entry via updateResendTimer, and finally confirmOtp and handleOtpConfirmation.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.core.presentation.form.model.FieldValidator
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.CompletionResult
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.common.getParcelableCompat
import com.ixrevan.sns.internal.core.common.CollectionUtils
import com.ixrevan.sns.internal.core.presentation.form.FieldId
import com.ixrevan.sns.internal.core.presentation.form.FormErrors
import com.ixrevan.sns.internal.core.presentation.form.FormInput
import com.ixrevan.sns.internal.core.presentation.form.FormState
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormAction
import com.ixrevan.sns.internal.core.presentation.form.model.DescriptionItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.FormItem
import com.ixrevan.sns.internal.core.presentation.form.model.FormItemUtils
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.SectionItem
import com.ixrevan.sns.internal.core.presentation.intro.formatAndGetString
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDataField
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.ErrorModelCancelled
import com.ixrevan.sns.internal.features.data.model.common.GeneralError
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantOptionResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec
import com.ixrevan.sns.internal.features.data.model.esign.AgreementItem
import com.ixrevan.sns.internal.features.data.model.esign.DocumentAgreements
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse
import com.ixrevan.sns.internal.features.data.model.esign.EsignAgreements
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
import com.ixrevan.sns.internal.log.SnsLog
import java.io.File
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * _arguments may carry a Document under "ARG_DOCUMENT", read by idDocSetType. downloadDir is where
 * document files are fetched to. Each use case is given applicantRepository when called.
 */
internal class ESignViewModel(
    private val _arguments: Bundle?,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    val applicantRepository: ApplicantRepository,
    private val downloadDir: File,
    private val loadEsignUseCase: LoadEsignUseCase,
    val uploadUseCase: UploadUseCase,
    private val requestOtpUseCase: RequestOtpUseCase,
    private val confirmOtpUseCase: ConfirmOtpUseCase,
    private val agreementsUseCase: AgreementsUseCase,
) : BaseStateViewModel<ESignViewState>(commonRepository, dynamicRepository), FormViewModel {

    /**
     * The latest server answer. It is set by handleInitStatus, requestOtp and
     * handleOtpConfirmation, and it stays null until a load succeeds, so showDocuments does
     * nothing before then.
     */
    var submission: EsignResponse? = null
        private set

    /** The download the documents sheet shows; closing the sheet cancels it. */
    var bottomSheetJob: Job? = null

    /**
     * What the form UI renders. Every show method replaces it with a single page whose index is 0,
     * and it starts with no pages and no values.
     */
    private val formState = MutableStateFlow(FormState(0, emptyList(), null, FormErrors()))

    /**
     * Maps field names to current values on the data review page. It is written per edit by
     * onFieldValueChanged, filled by showProvidedData and buildProvidedDataPage, and read by
     * validateFields.
     */
    var fieldValueCache: Map<String, String> by SavedStateProperty(
        savedStateHandle,
        "KEY_FIELD_CACHE",
        emptyMap<String, String>(),
        false,
    )

    /**
     * The values as the server first sent them, kept beside the edited ones and passed to
     * toFormItem together with them.
     */
    private var initialFieldValueCache: Map<String, String> by SavedStateProperty(
        savedStateHandle,
        "KEY_INITIAL_FIELD_CACHE",
        emptyMap<String, String>(),
        false,
    )

    /**
     * Wall-clock milliseconds of the last successful code request. While it is still 0 the elapsed
     * time is huge, so updateResendTimer clamps the remaining time to 0.
     */
    private var eOtpSentAtMs: Long by SavedStateProperty(
        savedStateHandle,
        "eOtpSentAtMs",
        0L,
        false,
    )

    /**
     * Once true, a reload in PENDING status with no provided data goes straight to the documents
     * instead of the agreements. handleDocumentsBack sets it back to false.
     */
    private var agreementsAccepted: Boolean by SavedStateProperty(
        savedStateHandle,
        "agreementsAccepted",
        false,
        false,
    )

    /**
     * Holds the ids of checked document agreements across all documents. fillDocumentItems uses it
     * to re-check boxes whenever the documents page is rebuilt.
     */
    private var acceptedAgreementIds: Set<String> by SavedStateProperty(
        savedStateHandle,
        "acceptedAgreementIds",
        LinkedHashSet<String>(),
        false,
    )

    /**
     * Maps each document id to its agreements with their checked flags. It is not saved state:
     * showAgreements clears it, fillDocumentItems refills it, onFieldValuesChanged updates it, and
     * confirmOtp sends it in insertion order.
     */
    private val agreementsByDocId = LinkedHashMap<String, DocumentAgreements>()

    /**
     * Set by showLastAgreementItem when the form reports the end of the agreements page, and kept
     * in saved state after that.
     */
    var isLastAgreementItemVisible: Boolean by SavedStateProperty(
        savedStateHandle,
        "isLastAgreementItemVisible",
        false,
        false,
    )

    /**
     * Read again on each access. It falls back to "TYPE_UNKNOWN" when there are no arguments, no
     * document or no type; it is passed to analytics and to throwError.
     */
    val idDocSetType: String
        get() = _arguments?.getParcelableCompat("ARG_DOCUMENT", Document::class.java, null)?.type?.value
            ?: "TYPE_UNKNOWN"

    /**
     * A fresh state shows the loading content until initialize decides what to display.
     */
    override val defaultState: ESignViewState get() = ESignViewState(LoadingContent, null, false, null, false)

    override fun getFormStateFlow(): StateFlow<FormState> = formState

    fun onFieldTextEdited(field: FormItem, value: String) {
    }

    override fun onFormAction(action: FormAction) {
    }

    /**
     * Maps the shown content to the analytics screen. Loading, data review and agreements all
     * count as the agreement screen.
     */
    fun getCurrentScreen(): Screen = when (currentState().content) {
        is OtpContent -> Screen.ESignOtpConfirmationScreen
        is DocumentsContent -> Screen.ESignDocumentsScreen
        else -> Screen.ESignAgreementScreen
    }

    /** The general agreements, once the e-sign is loaded; the back handlers need them. */
    val agreement: EsignAgreements? get() = submission?.data?.agreements

    /** Back on the documents: the agreements are shown again. */
    suspend fun handleDocumentsBack(agreement: EsignAgreements) {
        // Clearing the flag makes a later reload show the agreements again, unless the server
        // reports them accepted.
        agreementsAccepted = false
        submission?.let { showAgreements(it) }
    }

    /** Back on the agreements or the data review leaves the screen. */
    fun handleFormBack() = FinishScreenHandler()

    /** Back on the code entry returns to the documents. */
    suspend fun handleOtpBack() = showDocuments()

    /**
     * Computes the seconds still to wait before a resend and shows code entry with them. For
     * example, with resendTimeoutSec 60 and the code sent 25 400 ms ago, the delta becomes 25
     * seconds and 35 remain. A clock set back gives a delta of 0, and a missing timeout gives 0
     * remaining.
     */
    fun updateResendTimer(resent: Boolean = false, error: CharSequence? = null) {
        val delta = (System.currentTimeMillis() - eOtpSentAtMs).coerceAtLeast(0L)
        val resendTimeout = submission?.data?.otp?.resendTimeoutSec ?: 0
        // The result never goes below 0, so a timeout that has already passed shows 0 rather than
        // a negative count.
        val timeRemaining = (resendTimeout - TimeUnit.MILLISECONDS.toSeconds(delta)).coerceAtLeast(0L).toInt()
        // After a resend or a refused code the request's spinner goes in the same update: the code entry
        // closed itself with its result, and a state equal to the last one would not show it again.
        updateState { it.copy(content = OtpContent(timeRemaining, error), isLoading = it.isLoading && !resent && error == null) }
    }

    /**
     * Preparing the screen is the same as loading it.
     */
    override suspend fun onPrepare() {
        onLoad()
    }

    override fun onLoad() {
        // Loading is shown before the coroutine starts, so the previous content is not left on
        // screen while the server call runs.
        updateState { it.copy(content = LoadingContent) }
        viewModelScope.launch {
            initialize()
        }
    }

    /**
     * Stops a document download still running for the sheet and drops the reference to it.
     */
    override fun onCleared() {
        super.onCleared()
        bottomSheetJob?.cancel()
        bottomSheetJob = null
    }

    /**
     * Only an init failure closes the screen when its error is cancelled; other cancelled errors
     * are ignored here.
     */
    override fun onErrorCancelled(error: ErrorDetails) {
        if (error.type == InitFailure) {
            val e = error.throwable
            SnsLog.common.logger.e("SNSESignViewModel", "onErrorCancelled: error", e)
            finish()
        }
    }

    /**
     * A failed code request is retried in place: it is treated as accepted agreements, loading is
     * shown, and the code is asked for again as a first request. Init failures that are not a
     * cancelled error model end the screen, and everything else goes to the base handling.
     */
    override fun onHandleError(error: ErrorDetails) {
        val resultType = error.type
        if (resultType == RequestOtpFailure) {
            agreementsAccepted = true
            updateState { it.copy(content = LoadingContent) }
            viewModelScope.launch {
                requestOtp(false)
            }
            return
        }
        if (resultType is InitFailure && error !is ErrorModelCancelled) {
            finish()
            return
        }
        super.onHandleError(error)
    }

    /**
     * The main button acts on whatever is shown: it validates the data review, accepts the
     * agreements and requests the code, or opens code entry from the documents.
     */
    fun onButtonClick() {
        val state = currentState().content
        SnsLog.common.logger.d("SNSESignViewModel", "onButtonClick: $state", null)
        if (state is ProvidedDataContent) {
            viewModelScope.launch { validateFields(state.fields) }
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
            // The code was already requested before the documents were shown, so this only
            // switches to code entry with the wait time left.
            updateResendTimer()
        }
    }

    /**
     * The cast throws if the item is not a FormFieldModel. A null id or a null value leaves the
     * cache unchanged.
     */
    override fun onFieldValueChanged(field: FormItem, value: String?) {
        val key = (field as FormFieldModel).id
        if (key != null && value != null) {
            fieldValueCache = CollectionUtils.withValue(fieldValueCache, key, value)
        }
    }

    /**
     * Validates the first page only, matching each item to the field whose name equals the item
     * id. A field with no cached value is validated as "". Items with no matching field pass
     * through unchanged.
     */
    suspend fun validateFields(fields: List<ApplicantDataField>) {
        // With no page built yet, nothing is validated and nothing is sent.
        val page = formState.value.fields.firstOrNull() ?: return
        var hasErrors = false
        val items = page.items.map { item ->
            val field = fields.firstOrNull { it.name?.value == item.id }
            if (field != null) {
                val value = fieldValueCache[field.name?.value] ?: ""
                val error = validateField(field, value, getStrings(), null)
                if (!error.isNullOrEmpty()) {
                    hasErrors = true
                }
                FormItemUtils.withError(item, error)
            } else {
                item
            }
        }
        if (hasErrors) {
            // On errors the page is rebuilt with the same index, title and subtitle but items that
            // carry their messages, and the screen stays on the data review.
            formState.value = formState.value.let { state ->
                state.copy(fields = listOf(FormInput(page.index, page.title, page.subtitle, items)))
            }
            return
        }
        // With no errors, the data is sent and the whole flow is loaded again from the server's answer.
        updateState { it.copy(content = LoadingContent) }
        viewModelScope.launch {
            ProvideDataHandler()
        }
    }

    // True when there are no documents or every agreement of every document has been checked.
    fun areAllAgreementsAccepted(): Boolean {
        // A null documents list makes both checks false, so the result is false. A document whose
        // agreements are null fails the check. An agreement missing from agreementsByDocId counts
        // as unchecked. For example, a document with a1 and a2 where only a1 is checked gives
        // false.
        val noDocuments = submission?.documents?.isEmpty() == true
        val documents = submission?.documents
        val allAccepted = documents != null && documents.all { document ->
            val agreements = document.agreements ?: return@all false
            agreements.all { agreement ->
                agreementsByDocId[document.id ?: ""]?.agreements
                    ?.firstOrNull { it.id == agreement.id }
                    ?.checked == true
            }
        }
        return noDocuments || allAccepted
    }

    override fun showLastAgreementItem() {
        // The form reports the end of every page; only the agreements page waits for it.
        if (currentState().content !is AgreementsContent) return
        isLastAgreementItemVisible = true
        // The agreement state is rebuilt from the current one now that the flag is set.
        updateState { AgreementStateBuilder(it) }
    }

    /**
     * Reacts to a tap on a document's multiselect, whose id fillDocumentItems builds as
     * "sns_doc_<id>"; for example, "sns_doc_42" gives document "42". The tap is sent to analytics,
     * and if the document has a file id its file is fetched for the sheet.
     */
    override fun onFieldEvent(field: FormItem) {
        if (currentState().content !is ProvidedDataContent && field is MultiselectFieldModel) {
            val value = field.id ?: ""
            val prefix = "sns_doc_"
            if (value.startsWith(prefix)) {
                val documentId = value.replace(prefix, "")
                if (documentId.isNotEmpty()) {
                    val doc = submission?.documents?.firstOrNull { it.id == documentId }
                    // If no document has that id, the id itself is sent as the document name.
                    AnalyticsDelegate(getCurrentScreen(), idDocSetType, emptyMap()).send(
                        getCurrentScreen(),
                        idDocSetType,
                        Control.ListItem,
                        mapOf("docName" to (doc?.name ?: documentId)),
                    )

                    doc?.fileId?.let { pageId ->
                        bottomSheetJob?.cancel()
                        bottomSheetJob = null
                        // The download indicator set here is what handleFileDownloadSuccess checks
                        // before it uses a result.
                        updateState {
                            it.copy(content = DocumentsContent(areAllAgreementsAccepted(), DownloadState(isDownloading = true)))
                        }
                        bottomSheetJob = viewModelScope.launch {
                            // The file is fetched by the document's file id into downloadDir, and
                            // its result goes to the success or failure handler.
                            uploadUseCase(applicantRepository, pageId, downloadDir)
                                .onSuccess { handleFileDownloadSuccess(pageId, it) }
                                .onFailure { handleFileDownloadFailed(pageId, it) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles section ids that fillDocumentItems builds as "esign_doc_section_<fileId>". For
     * example, "esign_doc_section_17" downloads file 17 and returns true. A tail that is not a
     * number, such as one from a null file id, is logged and returns false, as does any other
     * section.
     */
    override fun onSectionClicked(section: String): Boolean {
        val prefix = "esign_doc_section_"
        if (!section.startsWith(prefix)) {
            return false
        }
        val value = section.replace(prefix, "")
        val pageId = try {
            value.toInt()
        } catch (e: NumberFormatException) {
            SnsLog.w("String.toIntSafe", "invalid number", e)
            null
        }
        if (pageId != null) {
            // This repeats the cancel-then-download sequence of onFieldEvent, so the sheet shows
            // the latest tap only.
            bottomSheetJob?.cancel()
            bottomSheetJob = null
            updateState {
                it.copy(content = DocumentsContent(areAllAgreementsAccepted(), DownloadState(isDownloading = true)))
            }
            bottomSheetJob = viewModelScope.launch {
                uploadUseCase(applicantRepository, pageId, downloadDir)
                    .onSuccess { handleFileDownloadSuccess(pageId, it) }
                    .onFailure { handleFileDownloadFailed(pageId, it) }
            }
            return true
        }
        return false
    }

    /**
     * The value is the list of checked option ids, each "sns_agr_<agreementId>". For example, a
     * document with a1 and a2 and a value of ["sns_agr_a1"] becomes a1 checked and a2 unchecked;
     * a1 is added to acceptedAgreementIds and a2 is removed.
     */
    override fun onFieldValuesChanged(field: FormItem, value: List<String>?) {
        val state = currentState().content
        val fieldId: FieldId = FieldValidator.toFieldId(field as FormFieldModel)
        SnsLog.common.logger.d("SNSESignViewModel", "onFieldValuesChanged: state=$state, $fieldId -> $value", null)

        // Multiselects on the data review page are not agreements, so nothing is recorded for
        // them.
        if (currentState().content is ProvidedDataContent) return

        val key = field.id?.replace("sns_doc_", "") ?: ""
        // A document that fillDocumentItems did not register leaves everything unchanged.
        val currentAgreements = agreementsByDocId[key] ?: return

        val combinedAgreements = currentAgreements.agreements.map { item ->
            val checked = value?.contains("sns_agr_${item.id}") == true
            AgreementItem(item.id, checked)
        }

        val (accepted, unchecked) = combinedAgreements.partition { it.checked }
        // Only this document's ids are added or removed, so choices made on other documents stay
        // in the set.
        val newAcceptedAgreements = acceptedAgreementIds.toMutableSet().apply {
            addAll(accepted.map { it.id })
            removeAll(unchecked.map { it.id })
        }

        acceptedAgreementIds = newAcceptedAgreements

        agreementsByDocId[key] = DocumentAgreements(currentAgreements.documentId, combinedAgreements)

        updateState(ESignContinueCoroutine(this))
    }

    /**
     * Loads the e-sign submission. On success its status decides the screen; on failure loading is
     * kept and the error is raised tagged InitFailure, the type that onHandleError and
     * onErrorCancelled check for. A missing exception becomes a generic "Init failure".
     */
    suspend fun initialize() {
        SnsLog.common.logger.d("SNSESignViewModel", "loading ...", null)
        val result = loadEsignUseCase(applicantRepository)
        SnsLog.common.logger.d("SNSESignViewModel", "init esign: ok=${result.isSuccess}", null)

        result.onSuccess { submit ->
            handleInitStatus(submit)
        }

        if (result.isFailure) {
            val e = result.exceptionOrNull()
            updateState { it.copy(content = LoadingContent) }
            throwError(e ?: SNSGeneralException("Init failure"), idDocSetType, InitFailure)
        }
    }

    /**
     * PENDING shows the data review first whenever the server sent applicant data. Otherwise it
     * shows the documents if the agreements were accepted here or by the server, and the
     * agreements if not. SUBMITTED finishes as a successful submission, REJECTED finishes plainly,
     * and any other status raises a general error.
     */
    suspend fun handleInitStatus(submission: EsignResponse) {
        SnsLog.common.logger.d("SNSESignViewModel", "initStatus: ${submission.status}", null)
        this.submission = submission

        when (submission.status) {
            ESignSubmissionResponse.Status.PENDING -> {
                val providedData = submission.data?.applicantDataBlock?.applicantData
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

    /**
     * Asks the server to send a code. With resend, only the timer restarts on code entry;
     * otherwise the documents are shown. A failure is raised as RequestOtpFailure, which
     * onHandleError retries as a first request.
     */
    suspend fun requestOtp(resend: Boolean) {
        val result = requestOtpUseCase(applicantRepository)
        SnsLog.common.logger.d("SNSESignViewModel", "requestOtp: ok=${result.isSuccess}", null)
        result.onSuccess { submit ->
            submission = submit
            // The send time is stored before the timer runs, so the countdown starts from the full
            // resendTimeoutSec.
            eOtpSentAtMs = System.currentTimeMillis()
            if (resend) {
                updateResendTimer(resent = true)
            } else {
                showDocuments()
            }
        }
        result.exceptionOrNull()?.let { e ->
            updateState { it.copy(content = LoadingContent) }
            throwError(e, idDocSetType, RequestOtpFailure)
        }
    }

    /**
     * Sends the code together with every document's checked flags from agreementsByDocId, in the
     * order the documents were registered. A success goes to handleOtpConfirmation.
     */
    suspend fun confirmOtp(code: String) {
        SnsLog.common.logger.d("SNSESignViewModel", "confirmOtp", null)
        val otpCode = EsignOtpCode(code)
        val agreements = agreementsByDocId.values.map { content ->
            DocumentAgreements(
                content.documentId,
                content.agreements.map { AgreementItem(it.id, it.checked) },
            )
        }
        val result = agreementsUseCase(applicantRepository, EsignConfirmRequest(otpCode, agreements))
        SnsLog.common.logger.d("SNSESignViewModel", "confirmOtp: success=${result.isSuccess}", null)

        result.onSuccess { submit ->
            handleOtpConfirmation(submit)
        }

        // A refused code opens the code entry again with its error under it and the remaining time.
        result.exceptionOrNull()?.let { e ->
            SnsLog.common.logger.d("SNSESignViewModel", "confirmOtp: refused", e)
            viewModelScope.launch {
                updateResendTimer(error = getString("sns_confirmation_code_isNotValid"))
            }
        }
    }

    /**
     * Only a server answer marking the code as confirmed finishes the screen as submitted. Any
     * other answer keeps code entry open with a remaining time of 0.
     */
    fun handleOtpConfirmation(submission: EsignResponse) {
        val confirmed = submission.data?.otp?.confirmed == true
        SnsLog.common.logger.d("SNSESignViewModel", "confirmOtp: confirmed=$confirmed", null)
        this.submission = submission
        if (confirmed) {
            finish(
                CompletionResult(true),
                payload = FinishResultInfo(SNSFinishResultType.SUBMITTED, Screen.ESignFinishScreen, "esign", null),
            )
            return
        }
        updateState { it.copy(content = OtpContent(0)) }
    }

    /**
     * The per-document map is cleared because the documents page refills it each time it is built.
     * The agreements page is then built from the general agreement items.
     */
    suspend fun showAgreements(submission: EsignResponse) {
        submission.data?.agreements?.items?.let { items ->
            for (agreement in items) {
                agreement.text
            }
        }
        updateState { AgreementStateBuilder(it) }
        agreementsByDocId.clear()
        formState.value = FormState(0, listOf(buildAgreementsPage(submission)), null, FormErrors())
    }

    /**
     * Does nothing until a submission is loaded. The documents page is built, filling
     * agreementsByDocId, before it replaces the form state.
     */
    suspend fun showDocuments() {
        val submission = submission ?: return
        updateState(ESignContinueCoroutine(this))
        formState.value = FormState(0, listOf(buildDocumentsPage(submission)), null, FormErrors())
    }

    /**
     * Only fields that have both a name and a value are cached, and both caches start from the
     * same map. The page is built before the values argument is read, so values added by
     * collectFieldValues in buildProvidedDataPage reach the form state.
     */
    suspend fun showProvidedData(data: EsignApplicantData) {
        updateState { ProvidedDataStateBuilder(data, it) }
        val values = LinkedHashMap<String, String>()
        data.fields?.let { fields ->
            for (field in fields) {
                val value = field.value ?: continue
                val name = field.name?.value ?: continue
                values[name] = value
            }
        }
        fieldValueCache = values
        initialFieldValueCache = values
        formState.value = FormState(0, listOf(buildProvidedDataPage(data)), fieldValueCache, FormErrors())
    }

    /**
     * The agreements page uses index 0 and localized title and subtitle strings.
     */
    suspend fun buildAgreementsPage(submission: EsignResponse): FormInput {
        val items = ArrayList<FormFieldModel>()
        fillAgreementItems(items, submission)

        val title = getString("sns_esign_agreement_title")
        val subtitle = getString("sns_esign_agreement_subtitle")
        return FormInput(0, title, subtitle, items)
    }

    /**
     * The documents page is built the same way; its items also register each document's
     * agreements.
     */
    suspend fun buildDocumentsPage(submission: EsignResponse): FormInput {
        val items = ArrayList<FormFieldModel>()
        fillDocumentItems(items, submission)

        val title = getString("sns_esign_documents_title")
        val subtitle = getString("sns_esign_documents_subtitle")
        return FormInput(0, title, subtitle, items)
    }

    /**
     * Merges the field values through collectFieldValues before making items, so the items see the
     * merged cache. Labels are looked up as "sns_esign_<key>_<suffix>", for example
     * "sns_esign_firstName_title"; if that key is missing, the lookup falls back to
     * formatAndGetString with the "sns_data_%s_%s" pattern.
     */
    suspend fun buildProvidedDataPage(data: EsignApplicantData): FormInput {
        val appDataSource = AppDataSource()
        val fields = data.fields
        if (fields != null) {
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
                    getStrings().localized("sns_esign_" + key + "_" + suffix)
                        ?: formatAndGetString(arrayOf(key, suffix), 2, "sns_data_%s_%s", getStrings())
                },
                null,
                fieldValueCache,
                initialFieldValueCache,
            )
        } ?: emptyList()

        val title = getString("sns_esign_provided_data_title")
        val subtitle = getString("sns_esign_provided_data_subtitle")
        return FormInput(0, title, subtitle, items)
    }

    /**
     * For agreement i, adds a section with id "agreement_<i>" built from the agreement's id. Then
     * comes its text with every "<br>" removed, and if usable links exist, a "links_agreement_<i>"
     * section with one markdown line per link; a link titled Terms becomes "- [Terms](<its url>)".
     */
    fun fillAgreementItems(
        result: ArrayList<FormFieldModel>,
        submission: EsignResponse
    ) {
        val agreements = submission.data?.agreements?.items ?: return

        for ((index, value) in agreements.withIndex()) {
            result.add(SectionItem(FieldSpec(value.id), "agreement_$index"))

            if (value.text != null) {
                val clean = value.text?.replace("<br>", "") ?: ""
                result.add(DescriptionItem(FieldSpec(null, title = clean), "text_agreement_$index"))
            }

            // Links missing a title or url are dropped, and when none are left, no links section
            // is added.
            val links = value.links
                ?.filter { !it.title.isNullOrEmpty() && !it.url.isNullOrEmpty() }
                ?.takeIf { it.isNotEmpty() }
            if (links != null) {
                val sectionId = "links_agreement_$index"
                result.add(SectionItem(FieldSpec(null), sectionId))
                for (link in links) {
                    result.add(
                        DescriptionItem(
                            FieldSpec(null, title = "- [${link.title}](${link.url})"),
                            sectionId,
                        )
                    )
                }
            }
        }
    }

    /**
     * For each document, adds a section "esign_doc_section_<fileId>" (parsed by onSectionClicked)
     * and a multiselect "sns_doc_<id>" (read by onFieldEvent and onFieldValuesChanged). Its
     * options are "sns_agr_<agreementId>", and its title is the name with ".pdf" removed. Map
     * entries are overwritten per document id, not cleared here.
     */
    suspend fun fillDocumentItems(
        result: ArrayList<FormFieldModel>,
        submission: EsignResponse
    ) {
        val documents = submission.documents

        if (documents != null) {
            for (value in documents) {
                val sectionId = "esign_doc_section_${value.fileId}"
                val title = value.name?.replace(".pdf", "")
                result.add(SectionItem(FieldSpec(null, null), sectionId))

                val options = value.agreements?.map { agreement ->
                    val pages = agreement.pages?.map { it.label }?.joinToString(", ")
                    val description = if (pages != null) {
                        getString("sns_esign_documents_pages")?.replace("{pages}", pages) ?: pages
                    } else {
                        null
                    }
                    ApplicantOptionResponse("sns_agr_${agreement.id}", agreement.text, description = description)
                }

                result.add(
                    MultiselectFieldModel(
                        FieldSpec("sns_doc_${value.id}", title = title, options = options),
                        sectionId,
                        iconName = SNSIconHandler.SNSCommonIcons.ICON_LAUNCH.imageName,
                    )
                )

                val agreementItems = value.agreements?.map { agreement ->
                    AgreementItem(agreement.id ?: "", acceptedAgreementIds.contains(agreement.id))
                } ?: emptyList()
                val documentId = value.id ?: ""
                agreementsByDocId[documentId] = DocumentAgreements(documentId, agreementItems)
            }
        }

        // The state is refreshed only after every document is registered in agreementsByDocId.
        updateState(ESignContinueCoroutine(this))
    }

    fun handleFileDownloadSuccess(documentId: Int, file: File?) {
        SnsLog.common.logger.d("SNSESignViewModel", "handleFileDownloadSuccess: $documentId to $file", null)
        updateState { state ->
            val content = state.content
            // A result is used only while the download indicator is still shown, in the state as the
            // updates before it leave it. A null file just clears the indicator with no event.
            if (content is DocumentsContent && content.download?.isDownloading == true) {
                if (file != null) {
                    // The sheet names the file after the document with this file id, falling back
                    // to the downloaded file's own name.
                    val name = submission?.documents?.firstOrNull { it.fileId == documentId }?.name ?: file.name
                    fireEvent(FileReady(file, name))
                }
                state.copy(content = content.copy(download = null))
            } else state
        }
    }

    /**
     * A failed download fires no file event; it only logs the failure and rebuilds the state
     * through ESignContinueCoroutine.
     */
    fun handleFileDownloadFailed(documentId: Int, e: Throwable?) {
        SnsLog.common.logger.d("SNSESignViewModel", "handleFileDownloadFailed: $documentId", e)
        updateState(ESignContinueCoroutine(this))
    }
}
