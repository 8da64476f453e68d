/*
 * Builds the error state shown after a failed confirmation. It takes the Error state returned by
 * viewModel.resend() and overwrites its applicant info, its error text (from the exception), its
 * resend button label and its timeout, which is set to zero.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.core.common.ErrorTextUtils

internal class EkycResendState(
    private val viewModel: EkycPreviewViewModel,
    private val exception: Exception,
) {
    suspend operator fun invoke(state: EkycViewState): EkycViewState.Error = viewModel.resend().let {
        it.copy(
            applicantInfo = viewModel.applicantInfo,
            errorText = ErrorTextUtils.getMessage(exception, viewModel.getStrings()),
            buttonText = viewModel.getString("sns_confirmation_code_action_resend"),
            timeout = 0,
        )
    }
}
