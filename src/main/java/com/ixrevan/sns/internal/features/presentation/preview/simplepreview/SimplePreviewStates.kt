package com.ixrevan.sns.internal.features.presentation.preview.simplepreview

import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/** What the plain preview shows. */
abstract class SimplePreviewState : BaseViewState()

/** The photo could not be decoded: its error text and the retake button. */
class ErrorPreviewState(val text: String?, val retakeButton: String?) : SimplePreviewState()

/**
 * The preview's state for the session's strings: the photo with the continue and retake buttons,
 * or the error state when the photo can't be decoded.
 */
internal class SimplePreviewStateFlowLambda(
    private val data: ApplicantData,
    private val viewModel: SimplePreviewViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (FlowCollector<BaseViewState?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseViewState?>) {
        val strings = data.strings
        val retake = strings?.localized("sns_preview_photo_action_retake")
        val bitmap = viewModel.documentsUseCase.loadBitmap()
        collector.emit(
            if (bitmap == null) ErrorPreviewState(strings?.localized("sns_preview_photo_error_decode"), retake)
            else NormalPreviewState(bitmap, strings?.localized("sns_preview_photo_action_continue"), retake)
        )
    }
}
