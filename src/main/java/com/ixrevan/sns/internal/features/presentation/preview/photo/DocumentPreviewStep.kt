package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness
import com.ixrevan.sns.internal.features.domain.documents.DocumentTarget
import com.ixrevan.sns.internal.features.domain.documents.PreviewAccepted
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploadResult
import com.ixrevan.sns.internal.features.domain.documents.MrtdSeedReady
import com.ixrevan.sns.internal.features.domain.documents.NfcError
import com.ixrevan.sns.internal.features.domain.documents.PendingDocument
import com.ixrevan.sns.internal.features.domain.documents.UploadWarnings
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentsViewModel
import com.ixrevan.sns.internal.features.presentation.common.OnInstructionsShowed
import com.ixrevan.sns.internal.features.presentation.common.OnPhotoPreviewed
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideStep
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.io.File

/**
 * The preview step of a photographed document: it readies the capture ([viewModel]) from the
 * applicant and shows the step's title and the pages taken; before the pages upload, the second
 * side is taken or asked for where the document may have one; the upload completes the step.
 */
internal abstract class DocumentPreviewStep(
    val document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    configRepository: ConfigHolder,
    viewModel: DocCaptureViewModel,
    /** The document's use case (its submission or its types), kept by the subclasses. */
    documentsUseCase: Any,
    documentRepository: DocumentRepository,
    private val mrtdVerifier: MrtdVerifier,
) : BaseDocumentsViewModel(commonRepository, dynamicRepository, viewModel, AppLogger()) {

    open val viewModel: DocCaptureViewModel = viewModel

    /** The session's strings; null until the data is loaded. */
    var strings: LocalizedStrings? = null

    /** The countries offered for the document, once a country result came. */
    var countries: Map<String, String> = emptyMap()
    var countriesMap: Map<String, String> = emptyMap()

    private val title = MutableStateFlow("")
    private val pages = MutableStateFlow<List<DocumentRecord>>(emptyList())

    override val documentType: String get() = document.type.value

    override fun onFirstAttach() {
        viewModelScope.launch { onPrepare() }
    }

    /** Readies the capture from the applicant, then the title. */
    open suspend fun onPrepare() {
        loadPreview()
        title.value = loadTitle()
    }

    /** The applicant sets the capture's type, country and mode; then the step hears it. */
    suspend fun loadPreview() {
        val response = dynamicRepository.fetchApplicant(false)
        val applicant = response.data ?: return
        viewModel.initPhotoPicker()
        onApplicantLoaded(applicant, response)
    }

    open suspend fun onApplicantLoaded(applicant: Applicant, response: ApiResponse<*>) {}

    /** The step's title ("sns_step_<type>_title"). */
    open suspend fun loadTitle(): String = strings?.localized("sns_step_${documentType}_title").orEmpty()

    /** The side to take next follows the pages taken. */
    fun resolveSteps() = viewModel.syncSideWithPages()

    open fun getSecondSideStep(): SecondSideStep = viewModel.getSecondSideStep()

    /** Instructions closed: their payload goes on where confirmed. */
    open fun onInstructionsShown(isOpenPicker: Boolean, instructionsState: Parcelable?) =
        onInstructionsShowed(isOpenPicker, instructionsState)

    /** The preview accepted before the second side was answered for; it uploads once it is. */
    private var pendingAccept: PreviewResult? = null

    /**
     * Instructions go to [onInstructionsShown]; an accepted page uploads only once no side is
     * missing: until then the second side is asked for.
     */
    override fun intent(viewIntent: ViewIntent) {
        val preview = (viewIntent as? OnPhotoPreviewed)?.result
        when {
            viewIntent is OnInstructionsShowed -> onInstructionsShown(viewIntent.success, viewIntent.payload)
            preview is PreviewAccepted && getSecondSideStep() != SecondSideStep.Proceed -> {
                pendingAccept = preview
                viewModelScope.launch { checkPreviewState() }
            }
            else -> super.intent(viewIntent)
        }
    }

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> {
        strings = data.strings
        return combine(title, pages) { title, pages -> DocumentPreviewState(title, pages) }
    }

    /**
     * Warnings show their sheet, an NFC error ends with it; a page whose chip is to be read opens
     * the chip's reading where the device can read it (else that is reported); else (a type the
     * server recognised anew is applied to the pages already) the step completes.
     */
    override suspend fun onDocumentsUploadCompleted(result: DocumentUploadResult): Any? {
        refreshPreview()
        when (result) {
            is NfcError -> throwError(result.exception, documentType)
            is UploadWarnings -> showWarningBottomSheet(result.warnings.joinToString("\n"), strings?.localized("sns_general_continue").orEmpty())
            is MrtdSeedReady -> if (mrtdVerifier.verifyAndSend(result.seed)) finish(FinishResult(true)) else fireEvent(ReadChip(result.seed))
            else -> finish(FinishResult(true))
        }
        return Unit
    }

    /** The pages shown are the capture's (a type the server recognised anew is applied to them). */
    suspend fun refreshPreview() {
        pages.value = viewModel.collectPickerResults()
    }

    /** A document known to have two sides takes the back at once; else the user is asked. */
    suspend fun checkPreviewState() {
        if (getSecondSideStep() == SecondSideStep.RequestBackSide) onSecondSideAnswer(true) else fireEvent(SecondSideQuestion)
    }

    /** Yes takes the back side; no makes the document one-sided and uploads what is taken. */
    fun onSecondSideAnswer(yes: Boolean) {
        if (yes) {
            viewModel.syncSideWithPages()
            return showCamera(false)
        }
        viewModel.sideStateHolder.sideness = DocumentSideness.SINGLE
        pendingAccept?.let { super.intent(OnPhotoPreviewed(it)) }
    }

    override suspend fun processDocument(document: PendingDocument): Any? = viewModel.addPickerResult(document.record)

    override fun renderPickedDocuments(bitmapsWithProperties: BitmapsWithProperties, documents: List<DocumentRecord>) {
        pages.value = documents
    }

    override fun applyRotation(rotation: Int, file: File) = viewModel.onPhotoRotationChanged(rotation, file)

    override fun onDocumentCaptured(result: DocumentRecord, target: DocumentTarget, code: Int) {
        viewModelScope.launch { viewModel.onPickerResult(result) }
    }

    override fun onError(message: String, error: Throwable) = throwError(error, documentType)

    override fun onPrimaryAction() = showCamera(false)

    override fun setSubmitEnabled(enabled: Boolean) {}
}

/** The preview's title and the pages taken so far. */
internal class DocumentPreviewState(val title: String, val pages: List<DocumentRecord>) : BaseViewState()

/** Ask whether the document has a second side. */
internal object SecondSideQuestion : ViewEvent

/** Read the uploaded page's chip over NFC with [access]. */
internal class ReadChip(val access: AccessMode) : ViewEvent
