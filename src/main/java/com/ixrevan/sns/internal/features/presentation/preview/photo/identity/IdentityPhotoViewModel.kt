package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.common.DeviceInfoProvider
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.CountryPrefillUseCase
import com.ixrevan.sns.internal.features.domain.DocumentDefinitionResolver
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.DocumentRepository2
import com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataCollector
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdErrorMapper
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentPreviewStep
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel
import com.ixrevan.sns.internal.features.presentation.utils.DocumentSideState
import com.ixrevan.sns.internal.log.SnsLog

/**
 * The capture of an identity document: before the camera, the document (country and type) is
 * chosen, from the host's preferred definition or in the document selector.
 */
internal class IdentityPhotoViewModel(
    document: Document,
    savedStateHandle: SavedStateHandle,
    repository: DynamicRepository,
    sidenessResolver: DocumentSidenessResolver,
    fileCache: ImageOrientationFixer,
    uploadParams: CountryPrefillUseCase,
    deviceInfo: DeviceInfoProvider,
    documentRepository: DocumentRepository,
    nfcUseCase: MrtdErrorMapper,
    mrtdUseCase: MrtdDataCollector,
    private val countryResolver: DocumentRepository2,
    private val definitionResolver: DocumentDefinitionResolver,
    resultsMapper: AppLogger,
    sideStateHolder: DocumentSideState,
) : DocCaptureViewModel(document, savedStateHandle, repository, sidenessResolver, fileCache, uploadParams, deviceInfo,
    documentRepository, resultsMapper, nfcUseCase, mrtdUseCase, sideStateHolder) {

    /** The preview step this capture works for; its events go through it. */
    var owner: DocumentPreviewStep? = null

    val sideState: DocumentSideState get() = sideStateHolder

    /** The chosen identity type. */
    val documentType: String get() = idDocType

    /** The pages taken. */
    var images: List<DocumentRecord>
        get() = pickerResults
        set(value) { pickerResults = value }

    fun hasPhoto(): Boolean = pickerResults.isNotEmpty()

    /**
     * The host's preferred document is taken at once; else the document selector opens on the
     * known country (the selector itself takes a single option at once, so [skipIfSingleOption]
     * changes nothing here).
     */
    suspend fun showSourceSelector(skipIfSingleOption: Boolean) {
        val country = countryResolver.resolveCountry(document, country).country
        definitionResolver.resolve(document, country)?.let {
            return openDocumentSelection(it.country, it.idDocType)
        }
        owner?.fireEvent(SelectorRequest(document.type.value, country))
    }

    /** The chosen document: its country and type set the capture, then the camera opens. */
    suspend fun openDocumentSelection(countryKey: String?, documentType: String?) {
        SnsLog.d("DocCapture", "document selected: $countryKey, $documentType")
        initForCamera(countryKey, documentType)
        owner?.showCamera(false)
    }

    /** A page the camera hands back is of the side and the document type being taken. */
    override suspend fun onPickerResult(result: DocumentRecord?) =
        super.onPickerResult(result?.copy(side = result.side ?: sideStateHolder.side, idDocType = idDocType))

    /** The country chosen in the selector stays; without one it is resolved as for any document. */
    override suspend fun resolveCountry(applicant: Applicant) {
        if (country == null) super.resolveCountry(applicant)
    }

    /** An empty pick is replayed to restart the side. */
    suspend fun handlePickerResult(result: DocumentRecord?) = onPickerResult(result)

    /** An eKYC source chosen instead of a photo. */
    fun selectSource(caller: String, source: String) {
        (owner as? IdentityPhotoPreviewStep)?.onSourceSelected(caller, source)
    }
}
