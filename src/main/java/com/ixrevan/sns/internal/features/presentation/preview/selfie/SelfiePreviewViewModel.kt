package com.ixrevan.sns.internal.features.presentation.preview.selfie

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentityTypeConstants
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.DocumentRepository
import com.ixrevan.sns.internal.features.domain.VideoSelfieDocumentInfo
import com.ixrevan.sns.internal.features.domain.VideoSelfieUploader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.File

/**
 * The selfie step's preview: with no selfie yet it asks its screen for the picker
 * ([ShowSelfiePickerAction]); the picked selfie is shown, retake asks again, accept uploads it and
 * completes the step. A step that records a video ("videoRequired" is "enabled") uploads the
 * recording with the phrase read aloud in it, a photo selfie goes up as the set's identity type.
 */
internal class SelfiePreviewViewModel(
    private val document: Document,
    private val savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val uploader: VideoSelfieUploader,
    @Suppress("unused") private val documentRepository: DocumentRepository,
) : BaseViewModel2(commonRepository, dynamicRepository) {

    private val state = MutableStateFlow(ViewState(savedStateHandle.get<File>(KEY_FILE), null, null, null, null, savedStateHandle.contains(KEY_FILE)))

    private val isVideo get() = savedStateHandle.get<String>(ARG_VIDEO_REQUIRED) == "enabled"

    override val documentType: String get() = document.type.value

    override fun onFirstAttach() {
        if (state.value.videoFile == null) showPicker()
    }

    override fun buildViewStateFlow(data: ApplicantData): Flow<ViewState> {
        val text = { key: String -> data.strings?.localized(key.replace("%s", if (isVideo) "video" else "photo")) }
        return state.map {
            ViewState(it.videoFile, text("sns_preview_selfie_%s_title"), text("sns_preview_selfie_%s_subtitle"),
                text("sns_preview_selfie_action_accept"), text("sns_preview_selfie_action_retake"), it.showContent)
        }
    }

    /** Opens the picker again. */
    fun showPicker() = fireEvent(ShowSelfiePickerAction(VideoParams(document.type.value, savedStateHandle.get<String>(ARG_VIDEO_REQUIRED))))

    /** The picked selfie is shown; nothing picked leaves what was shown. */
    fun onSelfiePicked(file: File?) {
        file ?: return
        savedStateHandle[KEY_FILE] = file
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            val withFile = (VideoFileStateLambda(file, null) as suspend (ViewState) -> ViewState)(state.value)
            @Suppress("UNCHECKED_CAST")
            state.value = (ShowContentStateLambda(true, null) as suspend (ViewState) -> ViewState)(withFile)
        }
    }

    /** Uploads the shown selfie; the step then completes, a failed upload ends it with the error. */
    fun upload() {
        val file = state.value.videoFile ?: return
        showProgress(true)
        viewModelScope.launch {
            runCatching {
                val applicant = getData()?.applicant ?: throw IllegalStateException("The applicant is not loaded")
                if (isVideo) {
                    uploader.uploadVideoSelfieAsync(VideoSelfieDocumentInfo(document, file, getString("sns_videoSelfie_phrase").orEmpty()), applicant, null)
                } else {
                    val type = applicant.getIdentityTypes(document.type).firstOrNull()?.value ?: IdentityTypeConstants.DEFAULT_VALUE
                    uploader.applicantRepository.uploadDocument(applicant.id, file, document.type.value, null, emptyMap(), DocumentType(type), null)
                }
            }.onSuccess { finish(FinishResult(true)) }
                .onFailure { showProgress(false); throwError(it, document.type.value) }
        }
    }

    companion object {
        const val ARG_VIDEO_REQUIRED = "videoRequired"
        private const val KEY_FILE = "selfie_file"
    }
}
