package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ApplicantInfoLoader
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentTypeUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import com.ixrevan.sns.internal.features.presentation.utils.DocumentsInteractor
import com.ixrevan.sns.internal.features.presentation.utils.PhotoPickerResult
import com.ixrevan.sns.internal.log.SnsLog

internal class ProofOfAddressViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    configHolder: ConfigHolder,
    documentRepository: DocumentRepository,
    documentsInteractor: DocumentsInteractor,
    mrtdVerifier: MrtdVerifier,
    private val applicantInfoLoader: ApplicantInfoLoader,
    documentTypeUseCase: DocumentTypeUseCase,
) : DocCaptureViewModel(document, savedStateHandle, commonRepository, dynamicRepository, configHolder, documentsInteractor, documentTypeUseCase, documentRepository, mrtdVerifier) {

    /**
     * The default is true. It changes only when the loader returns a non-null seamless value.
     */
    private var seamless: Boolean = true

    init {
        SnsLog.i("SNSProofOfAddressOld", "Proof of Address document is created")
    }

    override fun getDocumentType() = document.type.value

    /**
     * A failed load or a null seamless value keeps the current flag. The flag is set before the
     * base handling runs.
     */
    override suspend fun onDataLoaded(applicant: Applicant, info: ApiResponse?) {
        applicantInfoLoader.load().getOrNull()?.seamless?.let {
            seamless = it
        }

        super.onDataLoaded(applicant, info)
    }

    /**
     * Data is loaded only after the base preparation has finished.
     */
    override suspend fun onPrepare() {
        super.onPrepare()
        loadData()
    }

    override fun onDocumentReady() {
        // Seamless mode fires the default photo picker result. Otherwise the flow proceeds without
        // it.
        if (seamless) {
            fireEvent(PhotoPickerResult.Default)
        } else {
            proceed()
        }
    }
}
