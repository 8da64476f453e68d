/*
 * Drives the preview step for identity document photos: it builds on the shared document preview
 * flow, links its view model back to itself as owner, and receives country lists through
 * CountryResult. After the base preparation it resolves its steps, and on the first applicant load
 * it opens the source selector once. When instructions close without a photo, it either finishes
 * the step or restarts capture. A chosen eKYC source is sent on as an OpenEkycRequest event.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.core.common.HtmlTextUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions
import com.ixrevan.sns.internal.features.domain.CountryResultData
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentSubmitUseCase
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdVerifier
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.DocCaptureLog as DocumentCameraTag
import com.ixrevan.sns.internal.features.presentation.preview.photo.DocumentPreviewStep
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideStep
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.logTag
import kotlinx.coroutines.launch

internal class IdentityPhotoPreviewStep(
    document: Document,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    configRepository: ConfigHolder,
    documentRepository: DocumentRepository,
    mrtdVerifier: MrtdVerifier,
    viewModel: IdentityPhotoViewModel,
    documentSubmitUseCase: DocumentSubmitUseCase,
) : DocumentPreviewStep(
    document,
    savedStateHandle,
    commonRepository,
    dynamicRepository,
    configRepository,
    viewModel,
    documentSubmitUseCase,
    documentRepository,
    mrtdVerifier,
), CountryResult {

    /**
     * Setting owner lets the view model, and the continuation functions that go through it, reach
     * this step again through viewModel.owner.
     */
    override val viewModel: IdentityPhotoViewModel = viewModel.also { it.owner = this }
    /**
     * Same object as configRepository, kept under the ApplicantExtensions type; loadTitle casts it
     * back to ConfigHolder to read the config context.
     */
    private val extensionsRepository: ApplicantExtensions = configRepository

    /**
     * Kept in the SavedStateHandle under "showSelectorOnStart", so the one-time selector flag
     * keeps its value when the step is recreated.
     */
    private var showSelectorOnStart: Boolean by SavedStateProperty(savedStateHandle, "showSelectorOnStart", true, false)

    override suspend fun loadTitle(): String {
        // The chosen type's name as the selector lists it, else the step's title.
        val title = strings?.localized("sns_iddoc_listing_${viewModel.documentType}") ?: super.loadTitle()
        // With a config context, the title is passed through HtmlTextUtils.format and turned into
        // a plain string; without one, the unformatted title is returned.
        return (extensionsRepository as ConfigHolder).config.context?.let { HtmlTextUtils.format(title, it).toString() } ?: title
    }

    override fun getSecondSideStep(): SecondSideStep = viewModel.getSecondSideStep()

    override suspend fun onPrepare() {
        super.onPrepare()
        // Runs only after the base preparation has finished.
        resolveSteps()
    }

    override fun onInstructionsShown(
        isOpenPicker: Boolean,
        instructionsState: Parcelable?
    ) {
        // When a picker is opening or a photo already exists, the base handling applies; only the
        // case with no photo and no picker is handled below.
        if (isOpenPicker || viewModel.hasPhoto()
        ) {
            super.onInstructionsShown(isOpenPicker, instructionsState)
            return
        }

        SnsLog.logger.delegate.d(
            logTag(DocumentCameraTag),
            "On instructions showed, is not success and viewModel.hasPhoto()==false",
            null
        )

        val skipStep = viewModel.isDocumentTypeInConfig
        // If preferred document definitions are set or the document type is fixed in config, the
        // step finishes instead of starting capture again.
        if (SdkHolder.preferredDocumentsDefinitions != null || skipStep) {
            SnsLog.logger.delegate.d(logTag(DocumentCameraTag), "On instructions showed, finish", null)
            finish()
        } else {
            SnsLog.logger.delegate.d(logTag(DocumentCameraTag), "On instructions showed, restart step", null)
            // Restart the step when no photo was taken
            viewModelScope.launch {
                SnsLog.logger.delegate.d("DocCapture", "restartStep", null)
                // On the front side the selector is shown again even with a single option; on any
                // other side the picker result is handled as null, as if nothing had been picked.
                if (viewModel.sideState.side == IdentitySide.Front) {
                    viewModel.showSourceSelector(skipIfSingleOption = false)
                } else {
                    viewModel.handlePickerResult(null)
                }
            }
        }
    }

    override suspend fun onApplicantLoaded(applicant: Applicant, response: ApiResponse<*>) {
        if (showSelectorOnStart) {
            // Cleared before the selector opens, so later applicant loads do not show it again.
            showSelectorOnStart = false
            viewModel.showSourceSelector(skipIfSingleOption = false)
        }
    }

    override fun onCountryResult(result: CountryResultData) {
        // These fill the base step's fields that hold the country list and the lookup map.
        countries = result.countries
        countriesMap = result.countriesMap
        val countryCodes = result.userCountryData
        // Takes the first non-null of the fixed, the applicant's and the located country.
        viewModel.country = countryCodes.fixedInfoCountry ?: countryCodes.infoCountry ?: countryCodes.geoIpCountry
    }

    fun onSourceSelected(caller: String, source: String) {
        SnsLog.logger.delegate.d("DocCapture", "onEkycSourceSelected: $source of $caller", null)
        // The event carries this step's document together with the caller and the chosen source.
        fireEvent(OpenEkycRequest(document, caller, source))
    }

}
