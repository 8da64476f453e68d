/*
 * Builds the failure result for ekyc confirmation, using the failure result icon, no description
 * and the try-again action title.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.core.data.listener.SNSIconHandler

internal class FailureResultBuilder(
    private val viewModel: EkycPreviewViewModel
) {

    suspend operator fun invoke(state: EkycScopeState): FailureResult = viewModel.run {
        // The key formats to sns_confirmation_result_ekyc_failure_title, and the name falls back
        // to Error when getString returns null.
        FailureResult(
            name = getString(String.format("sns_confirmation_result_%s_failure_title", "ekyc")) ?: "Error",
            description = null,
            imageName = SNSIconHandler.SNSResultIcons.FAILURE.imageName,
            actionTitle = viewModel.getString("sns_confirmation_result_action_tryAgain")
        )
    }
}
