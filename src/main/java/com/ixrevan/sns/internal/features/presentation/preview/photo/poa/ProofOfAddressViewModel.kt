package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentPreviewStep
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import com.ixrevan.sns.internal.log.SnsLog

internal class ProofOfAddressViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    configHolder: ConfigHolder,
    documentRepository: DocumentRepository,
    documentsInteractor: DocCaptureViewModel,
    mrtdVerifier: MrtdVerifier,
    documentTypeUseCase: DocumentTypeUseCase,
) : DocumentPreviewStep(document, savedStateHandle, commonRepository, dynamicRepository, configHolder, documentsInteractor, documentTypeUseCase, documentRepository, mrtdVerifier) {

    /**
     * The default is true. It is the capture's seamless mode once the applicant is loaded.
     */
    private var seamless: Boolean = true

    init {
        SnsLog.i("SNSProofOfAddressOld", "Proof of Address document is created")
    }

    override val documentType get() = document.type.value

    /**
     * The capture has set its seamless mode from the applicant's set. The flag is set before the
     * base handling runs.
     */
    override suspend fun onApplicantLoaded(applicant: Applicant, info: ApiResponse<*>) {
        seamless = viewModel.isSeamlessMode

        super.onApplicantLoaded(applicant, info)
    }

    /**
     * The base preparation loads the applicant and the title; then the document is ready.
     */
    override suspend fun onPrepare() {
        super.onPrepare()
        onDocumentReady()
    }

    fun onDocumentReady() {
        // Seamless mode opens the document camera at once. Otherwise the screen shows the
        // document and waits for continue.
        if (seamless) {
            showCamera(false)
        }
    }
}
