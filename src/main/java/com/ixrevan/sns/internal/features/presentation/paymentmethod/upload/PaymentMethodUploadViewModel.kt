package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.PreviewState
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
import com.ixrevan.sns.internal.features.domain.documents.DocumentUploadRequest
import com.ixrevan.sns.internal.features.domain.documents.DocumentsFetcher
import com.ixrevan.sns.internal.features.domain.documents.IdleUploadProgress
import com.ixrevan.sns.internal.features.domain.documents.UploadProgress
import com.ixrevan.sns.internal.features.domain.documents.UploadResult
import com.ixrevan.sns.internal.features.domain.documents.UploadResultLoaded
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.domain.utils.FeatureLogger
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentsViewModel
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPreviewController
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
    savedStateOwner: BaseViewModel,
    private val documentsUseCase: DocumentsFetcher,
    private val submitDocumentsUseCase: StepSubmitUseCase,
    configHolder: ConfigHolder,
    appLogger: AppLogger,
) : BaseDocumentsViewModel(commonRepository, dynamicRepository, savedStateOwner, appLogger) {

    private val repositoryExtensions: ApplicantExtensions = configHolder
    private val logger = FeatureLogger("SNSBankCardUpload", appLogger)
    /**
     * Any amount other than ONE counts as multiple, not just TWO.
     */
    private val multiplePhotos = photosAmount != PhotosAmount.ONE
    private val isTwoPhotos = photosAmount == PhotosAmount.TWO

    private val selectedDocuments = MutableStateFlow<List<DocumentDetails>?>(null)
    private val uploadingState = MutableStateFlow(false)
    private var strings: Map<String, CharSequence>? = null

    init {
        savedStateOwner.isMultiplePhotos = multiplePhotos
    }

    override fun renderPickedDocuments(
        pickerResults: BitmapsWithProperties,
        documents: List<DocumentRecord>
    ) {
        logger.d("onDocumentsSelected, $documents")
        val selectedImages = pickerResults.photoBitmaps
        val selectedProperties = pickerResults.properties

        // An empty pick clears the selection and returns the preview to the front side.
        if (selectedImages.isEmpty()) {
            selectedDocuments.value = null
            previewController.setSide(IdentitySide.Front)
            return
        }
        val list: List<DocumentDetails> =
            documents.mapNotNull { document ->
                val documentId = DocumentPreviewController.toId(document)
                documentId?.let {
                    DocumentDetails(
                        selectedImages[it],
                        document.filePath,
                        selectedProperties[it]?.sideness ?: 0,
                        selectedProperties.containsKey(it),
                        documentId = documentId,
                        img = strings?.get(documentId)
                    )
                }
            }
        selectedDocuments.value = list
        // With more than one photo the picker is reopened at once so the next image can be added.
        if (multiplePhotos) {
            previewController.openDocumentPicker()
        }
    }

    override fun buildViewStateFlow(previewState: PreviewState): Flow<*> {
        return combine(selectedDocuments, uploadingState) { documents, isUploading ->
            PaymentMethodUploadViewState(previewState, documents, isUploading, isTwoPhotos)
        }
    }

    override fun openDocumentPicker() {
        logger.d("uploadDocuments")
        // A picker request is blocked while any selected document still carries a warning text;
        // the warning event is shown instead, and the cached warnings stay in place.
        val documentWithWarning = selectedDocuments.value?.firstOrNull { !it.img.isNullOrEmpty() }
        if (documentWithWarning != null) {
            viewModelScope.launch {
                fireEvent(DocumentWarningEvent(documentWithWarning))
            }
            return
        }
        // Warnings are dropped only once the picker really opens, so documents rendered afterwards
        // start without one.
        strings = null
        super.openDocumentPicker()
    }

    override fun getDocumentType(): String {
        return "PAYMENT_METHODS"
    }

    override fun intent(intent: ViewIntent) {
        when(intent) {
            is RemoveDocumentIntent -> {
                previewController.removeDoc(intent.documentDetails)
                // A null selection stays null; removal relies on equality with the intent's
                // document.
                selectedDocuments.update {
                    it?.toMutableList()?.apply {
                        remove(intent.documentDetails)
                    }
                }
            }
            else -> super.intent(intent)
        }
    }

    override fun onUploadProgress(docTypeId: DocumentRecord, progress: UploadProgress, total: Int) {
        logger.d("Upload progress ${DocumentPreviewController.toId(docTypeId)}:$progress, total:$total")
        uploadingState.update {
            true
        }
        selectedDocuments.update {
            it?.map { documentDetails ->
                documentDetails.takeIf {
                    // Progress is matched by comparing the id with the record's absolute file
                    // path; a record without a file path matches no document.
                    it.documentId == docTypeId.filePath?.absolutePath
                }?.let {
                    documentDetails.copy(progress = progress)
                } ?: documentDetails
            }
        }
    }

    override suspend fun processPreview(result: UploadResult) {
        logger.d("onDocumentsUploadCompleted, $result")
        // The uploading flag is cleared before the result is handled, so it is reset whatever
        // branch runs below.
        uploadingState.update { false }
        when (result) {
            is UploadResultLoaded -> {
                // Submission happens only after every upload has loaded; on failure the error is
                // reported and neither the preview nor the submitted event fires.
                val submitResult = submitDocumentsUseCase.submit(PaymentSourceInfo())
                val error = submitResult.exceptionOrNull()
                if (error != null) {
                    onError("PAYMENT_METHODS", error)
                    return
                }
                previewController.onPreviewShowed()
                fireEvent(DocumentSubmittedEvent(document))
            }
            is DocumentUploadRequest -> {
                loadStrings(result)
            }
            else -> Unit
        }
    }

    override fun onError(id: String?, e: Throwable) {
        logger.e(e) { "onDocumentsUploadError" }
        uploadingState.update { false }
        throwError(e, id)
    }

    override fun rotateImage(rotation: Int, file: File) {
        selectedDocuments.update {
            it?.map { documentDetails ->
                documentDetails.takeIf {
                    // Rotation is matched by file, and only the stored angle changes.
                    it.filePath == file
                }?.let {
                    documentDetails.copy(angle = rotation)
                } ?: documentDetails
            }
        }
    }

    private suspend fun loadStrings(result: DocumentUploadRequest) {
        logger.d("Show warnings")
        strings = documentsUseCase.getWarnings(
            previewController.documentType,
            result,
            getStrings()
        ).getOrNull()
        selectedDocuments.update {
            it?.map {
                it.copy(
                    img = strings?.get(it.documentId),
                    progress = IdleUploadProgress
                )
            }
        }
    }
}
