/*
 * Builds the resend state shown after a confirmation throws. It starts from a freshly loaded state
 * and sets the error message for the exception, a zero timer, the resend label and the response.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.core.common.ErrorMessageUtils
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse

internal class ExceptionState(
    private val viewModel: EkycPreviewViewModel,
    private val exception: Exception,
    private val response: EkycResponse?
) {

    suspend operator fun invoke(state: EkycScopeState): EkycResendResult =
        viewModel.loadState().copy(
            message = viewModel.run {
                // Runs inside run on the view model so getStrings supplies the string table used
                // to turn the exception into a message.
                ErrorMessageUtils.getErrorMessage(exception, getStrings())
            },
            time = 0L,
            label = viewModel.getString("sns_confirmation_code_action_resend"),
            response = response
        )
}
