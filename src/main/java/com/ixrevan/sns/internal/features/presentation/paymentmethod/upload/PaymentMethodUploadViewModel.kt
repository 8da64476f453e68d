/*
 * Backs a screen where the user picks photos of a payment card, watches each photo upload, and
 * submits the step. Picked photos become DocumentDetails in selectedDocuments, and
 * buildViewStateFlow combines that list with uploadingState into the screen state. The primary
 * action starts makeUpload. Progress then comes back through onStateChanged and the end result
 * through onDocumentsUploadCompleted. A loaded result submits the step, while a
 * DocumentUploadRequest fills the strings warning cache and marks the affected photos, which
 * blocks the next upload until those warnings are gone.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData as PreviewState
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions
import com.ixrevan.sns.internal.features.domain.StepSubmitUseCase
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeChanged
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploadRequest
import com.ixrevan.sns.internal.features.domain.documents.DocumentsFetcher
import com.ixrevan.sns.internal.features.domain.documents.IdleUploadProgress
import com.ixrevan.sns.internal.features.domain.documents.UploadState
import com.ixrevan.sns.internal.features.domain.documents.PendingDocument
import com.ixrevan.sns.internal.features.domain.documents.DocumentTarget
import com.ixrevan.sns.internal.features.domain.UploadCallback
import com.ixrevan.sns.internal.features.domain.documents.UploadResult
import com.ixrevan.sns.internal.features.domain.documents.UploadResultLoaded
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentsViewModel
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import com.ixrevan.sns.internal.features.presentation.utils.DocumentIdUtils
import com.ixrevan.sns.internal.features.presentation.common.OpenGalleryEvent
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PaymentMethodUploadViewModel(
    private val document: Document,
    private val photosAmount: PhotosAmount,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    savedStateOwner: DocCaptureViewModel,
    private val documentsUseCase: DocumentsFetcher,
    private val submitDocumentsUseCase: StepSubmitUseCase,
    configHolder: ConfigHolder,
    appLogger: AppLogger,
) : BaseDocumentsViewModel(commonRepository, dynamicRepository, savedStateOwner, appLogger), UploadCallback {

    private val repositoryExtensions: ApplicantExtensions = configHolder
    private val logger = FeatureLogger("SNSBankCardUpload", appLogger)
    /**
     * Any amount other than ONE allows several pages, while isTwoPhotos holds only for TWO, so the
     * two flags can differ.
     */
    private val multiplePhotos = photosAmount != PhotosAmount.ONE
    private val isTwoPhotos = photosAmount == PhotosAmount.TWO

    /**
     * Null means nothing is picked yet, or the picker came back empty.
     */
    private val selectedDocuments = MutableStateFlow<List<DocumentDetails>?>(null)
    private val uploadingState = MutableStateFlow(false)
    /**
     * Warning texts from the last DocumentUploadRequest. It stays null when there are none, when
     * the fetch failed, or after an upload has started.
     */
    private var strings: Map<String, CharSequence>? = null

    init {
        // Runs at construction, before any picked photo is rendered, so the picker already knows
        // whether it may return several pages.
        savedStateOwner.acceptMultiplePages = multiplePhotos
    }

    override fun renderPickedDocuments(
        pickerResults: BitmapsWithProperties,
        documents: List<DocumentRecord>
    ) {
        logger.d("onDocumentsSelected, $documents")
        val selectedImages = pickerResults.photoBitmaps
        val selectedProperties = pickerResults.properties

        // An empty pick clears the list and resets the preview to the front side, rather than
        // keeping the old photos.
        if (selectedImages.isEmpty()) {
            selectedDocuments.value = null
            previewController.setSide(IdentitySide.Front)
            return
        }
        // Each record is matched to its bitmap and properties through its file path id, and
        // records with no id are dropped. A missing orientation becomes 0. A cached warning is
        // carried over, so a re-rendered photo keeps its error.
        val list: List<DocumentDetails> =
            documents.mapNotNull { document ->
                val documentId = DocumentIdUtils.filePath(document)
                documentId?.let {
                    DocumentDetails(
                        document.file,
                        document.side,
                        selectedImages[it] as android.graphics.Bitmap?,
                        (selectedProperties[it] as com.ixrevan.sns.internal.features.domain.documents.DocumentMeta?)?.orientation ?: 0,
                        strings?.get(documentId)
                    )
                }
            }
        selectedDocuments.value = list
        // With several photos, the preview side is synced to the page count and the gallery is
        // opened again.
        if (multiplePhotos) {
            previewController.syncSideWithPages()
            fireEvent(OpenGalleryEvent)
        }
    }

    override fun buildViewStateFlow(previewState: PreviewState): Flow<BaseViewState?> {
        // Emits a new state whenever either the photo list or the uploading flag changes, so
        // progress updates redraw the screen.
        return combine(selectedDocuments, uploadingState) { documents, isUploading ->
            PaymentMethodUploadViewState(previewState, documents, isUploading, isTwoPhotos)
        }
    }

    override fun onPrimaryAction() {
        logger.d("uploadDocuments")
        // An upload request is blocked while any selected document still carries a warning text;
        // the warning event is shown instead, and the cached warnings stay in place.
        val documentWithWarning = selectedDocuments.value?.firstOrNull { !it.error.isNullOrEmpty() }
        if (documentWithWarning != null) {
            viewModelScope.launch {
                fireEvent(DocumentWarningEvent(documentWithWarning))
            }
            return
        }
        // Warnings are dropped only once the upload really starts, so documents rendered afterwards
        // start without one.
        strings = null
        // The country and picker results are read when the coroutine runs, not when the button is
        // pressed.
        viewModelScope.launch { makeUpload(previewController.resolveCountry(), previewController.collectPickerResults()) }
    }

    override val documentType: String
        get() = "PAYMENT_METHODS"

    /**
     * Removing a document drops its file from the preview controller and removes the first equal
     * entry from the list. Every other intent goes to the base class.
     */
    override fun intent(intent: ViewIntent) {
        when(intent) {
            is RemoveDocumentIntent -> {
                intent.documentDetails.file?.let { previewController.removeDoc(it) }
                selectedDocuments.update {
                    it?.toMutableList()?.apply {
                        remove(intent.documentDetails)
                    }
                }
            }
            else -> super.intent(intent)
        }
    }

    override fun onStateChanged(docTypeId: DocumentRecord, progress: UploadState, total: Int) {
        logger.d("Upload progress ${DocumentIdUtils.filePath(docTypeId)}:$progress, total:$total")
        // Set on every progress callback, so any upload activity marks the screen as busy until
        // completion or an error resets it.
        uploadingState.update {
            true
        }
        // Only the entry whose absolute path equals the reported record's path gets the new state.
        // Other entries, and entries without a file, stay as they were.
        selectedDocuments.update {
            it?.map { documentDetails ->
                documentDetails.takeIf {
                    it.file?.absolutePath == docTypeId.file?.absolutePath
                }?.let {
                    documentDetails.copy(state = progress)
                } ?: documentDetails
            }
        }
    }

    override suspend fun onDocumentsUploadCompleted(result: UploadResult) {
        logger.d("onDocumentsUploadCompleted, $result")
        // Cleared before the result is examined, so even a failed submit leaves the screen not
        // uploading.
        uploadingState.update { false }
        when (result) {
            is UploadResultLoaded, is DocumentTypeChanged -> {
                // On failure the picker results are kept and no submitted event fires, so the same
                // photos can be tried again.
                val submitResult = submitDocumentsUseCase.submit(PaymentSourceInfo())
                val error = submitResult.exceptionOrNull()
                if (error != null) {
                    onError("PAYMENT_METHODS", error)
                    return
                }
                previewController.clearPickerResults()
                fireEvent(DocumentSubmittedEvent(document))
            }
            is DocumentUploadRequest -> {
                loadStrings(result)
            }
            else -> Unit
        }
    }

    /** The card's photos come from the picker alone: no captured page waits for processing. */
    override suspend fun processDocument(document: PendingDocument): Any = Unit

    /**
     * Captured pages are ignored here, because photos arrive only through renderPickedDocuments.
     */
    override fun onDocumentCaptured(result: DocumentRecord, target: DocumentTarget, code: Int) = Unit

    /** The button follows the photos and their upload (see [PaymentMethodUploadViewState]). */
    override fun setSubmitEnabled(enabled: Boolean) = Unit

    /**
     * Resets the uploading flag before the error is handed on, so the screen does not stay busy
     * after a failure.
     */
    override fun onError(id: String?, e: Throwable) {
        logger.e(e) { "onDocumentsUploadError" }
        uploadingState.update { false }
        throwError(e, id)
    }

    override fun applyRotation(rotation: Int, file: File) {
        // Matches by File equality, unlike onStateChanged, which compares absolute paths. Only the
        // matching entry gets the new rotation.
        selectedDocuments.update {
            it?.map { documentDetails ->
                documentDetails.takeIf {
                    it.file == file
                }?.let {
                    documentDetails.copy(rotation = rotation)
                } ?: documentDetails
            }
        }
    }

    private suspend fun loadStrings(result: DocumentUploadRequest) {
        logger.d("Show warnings")
        // getOrNull turns a failed fetch into null, which then clears the error on every photo
        // instead of keeping stale warnings.
        strings = documentsUseCase.getWarnings(
            previewController.document.type.value,
            result,
            getStrings()
        ).getOrNull()
        // Each photo gets the warning keyed by its absolute path, or null, and returns to
        // IdleUploadProgress so it can be uploaded again.
        selectedDocuments.update {
            it?.map {
                it.copy(
                    error = strings?.get(it.file?.absolutePath),
                    state = IdleUploadProgress
                )
            }
        }
    }
}
