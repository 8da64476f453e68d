package com.ixrevan.sns.internal.features.presentation.poa

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails
import com.ixrevan.sns.internal.features.domain.documents.DocumentTarget
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeChanged
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploadResult
import com.ixrevan.sns.internal.features.domain.documents.Done
import com.ixrevan.sns.internal.features.domain.documents.PendingDocument
import com.ixrevan.sns.internal.features.domain.documents.UploadWarnings
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentsViewModel
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.io.File
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploaded as PagesUploaded

/**
 * The proof-of-address upload screen's model: up to two documents (the second optional), each
 * picked, previewed and uploaded through the document capture; a document can be removed; the
 * examples sheet tells what is accepted; continue with the documents up completes the step, with
 * none it asks for one.
 */
internal class PoaInteractor(
    val document: Document,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    docCaptureViewModel: DocCaptureViewModel,
    logger: AppLogger,
) : BaseDocumentsViewModel(commonRepository, dynamicRepository, docCaptureViewModel, logger) {

    override val documentType: String get() = document.type.value

    /** A second, optional document may go with the first one. */
    @JvmField
    val showOptionalDocument = true

    /** The applicant's own data, as the screen's state starts from it. */
    val selectedDocumentFlow: Flow<ApplicantInfo?> = flow { emit(dynamicRepository.fetchApplicant(false).data?.info) }

    /** The documents uploaded so far, in the order they were added. */
    val documentsFlow = MutableStateFlow<List<DocumentDetails>>(emptyList())

    /** A page is being picked or uploaded. */
    val isUploadingFlow: StateFlow<Boolean> get() = progress

    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> =
        flow<PoaViewState> { buildViewStateFlow(this, SNSProofOfAddressViewModelV2.Step.DOC_UPLOAD, data) }

    override fun intent(intent: ViewIntent) {
        when (intent) {
            is RemoveDoc -> removeDocument(intent.index)
            is ShowMoreExamplesIntent -> viewModelScope.launch { handleShowMoreExamples(intent) }
            else -> super.intent(intent)
        }
    }

    /** The document at [index] leaves the list and is deleted at the backend. */
    private fun removeDocument(index: Int) {
        AppLogger.log(logger, TAG, "removeDocument, index=$index")
        documentsFlow.value.getOrNull(index)?.file?.let { viewModelScope.launch { runCatching { documentCapture.deleteUploaded(it) } } }
        documentsFlow.value = documentsFlow.value.filterIndexed { i, _ -> i != index }
    }

    /** The upload screen's short list of what is accepted: the titles of the accepted examples. */
    fun createDocumentItems(config: ConfigResult?, info: ApplicantInfo?, strings: LocalizedStrings?): ArrayList<CharSequence> =
        ArrayList(examples(strings, "weAccept").map { it.title })

    /** The examples sheet: what is accepted and what is not, each a numbered list of the strings; null without strings. */
    suspend fun showMoreExamples(info: ApplicantInfo?): ShowMoreExamplesEvent? {
        val strings = getStrings()
        return ShowMoreExamplesEvent(
            strings["sns_poa_examples_weAccept_title"].orEmpty(), SNSIconHandler.SNSCommonIcons.SUCCESS_FILLED.imageName, examples(strings, "weAccept"),
            strings["sns_poa_examples_weDontAccept_title"].orEmpty(), SNSIconHandler.SNSCommonIcons.WARNING.imageName, examples(strings, "weDontAccept"),
            strings["sns_poa_examples_action_close"].orEmpty(),
        )
    }

    /** The items of a [section], read from its numbered strings (_1_title, _2_title…) up to the first missing one. */
    private fun examples(strings: LocalizedStrings?, section: String): List<Item> = generateSequence(1) { it + 1 }
        .map { n -> strings?.get("sns_poa_examples_${section}_${n}_title")?.let { Item(it, strings["sns_poa_examples_${section}_${n}_validity"], strings["sns_poa_examples_${section}_${n}_text"]) } }
        .takeWhile { it != null }.filterNotNull().toList()

    /**
     * The pages are up: each joins the list (the first slots kept) with its thumbnail, and the
     * capture starts empty for the next document. Warnings are shown in the sheet instead.
     */
    override suspend fun onDocumentsUploadCompleted(result: DocumentUploadResult) {
        AppLogger.log(logger, TAG, "onDocumentsUploadCompleted, $result")
        if (result is UploadWarnings) {
            showWarningBottomSheet(result.warnings.joinToString("\n"), getString("sns_alert_action_dismiss").orEmpty())
            documentCapture.pickerResults = emptyList()
            return
        }
        if (result !is PagesUploaded && result !is DocumentTypeChanged) return
        val pages = documentCapture.collectPickerResults()
        val bitmaps = documentCapture.loadBitmaps(pages, 480).photoBitmaps
        val added = pages.map { DocumentDetails(it.file, it.side, bitmaps[it.file?.absolutePath] as android.graphics.Bitmap?, state = Done) }
        documentsFlow.value = (documentsFlow.value + added).take(if (showOptionalDocument) 2 else 1)
        documentCapture.pickerResults = emptyList()
    }

    /** Continue: with documents up, the step's upload is done; the screen hands it on. */
    override fun onPrimaryAction() {
        AppLogger.log(logger, TAG, "onPrimaryAction, documents=${documentsFlow.value.size}")
        if (documentsFlow.value.isEmpty()) return
        fireEvent(DocumentUploaded(document))
    }

    override fun onError(message: String?, error: Throwable) {
        AppLogger.log(logger, TAG, "onError, $message")
        throwError(error, document.type.value)
    }

    override suspend fun processDocument(document: PendingDocument): Any = documentCapture.addPickerResult(document.record)

    override fun renderPickedDocuments(bitmapsWithProperties: BitmapsWithProperties, documents: List<DocumentRecord>) = Unit

    override fun applyRotation(rotation: Int, file: File) = documentCapture.onPhotoRotationChanged(rotation, file)

    override fun onDocumentCaptured(result: DocumentRecord, target: DocumentTarget, code: Int) = documentCapture.addPickerResult(result)

    override fun setSubmitEnabled(enabled: Boolean) = Unit

    private companion object {
        const val TAG = "SNSPoaViewModelV2"
    }
}
