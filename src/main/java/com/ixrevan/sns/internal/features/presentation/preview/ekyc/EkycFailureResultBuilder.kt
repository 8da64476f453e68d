/*
 * Builds the eKYC failure result from a caught exception. The title key is formatted with "ekyc",
 * giving "sns_confirmation_result_ekyc_failure_title", and falls back to "Error" when that lookup
 * returns null. The message comes from the exception and the view model's strings. The result also
 * carries the failure icon and a try-again action label.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.internal.core.common.ErrorTextUtils

internal class EkycFailureResultBuilder(
    private val viewModel: EkycPreviewViewModel,
    private val exception: Exception,
) {
    suspend operator fun invoke(state: EkycViewState): EkycViewState.Result.Failure = EkycViewState.Result.Failure(
        title = viewModel.getString("sns_confirmation_result_%s_failure_title".format("ekyc")) ?: "Error",
        message = ErrorTextUtils.getMessage(exception, viewModel.getStrings()),
        icon = SNSIconHandler.SNSResultIcons.FAILURE.imageName,
        action = viewModel.getString("sns_confirmation_result_action_tryAgain")
    )
}
