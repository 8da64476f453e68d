/*
 * Builds the resend state for a rejected code from a freshly loaded state. It sets the not-valid
 * message, or Unknown error when that string is null, a zero timer, the resend label and the
 * response.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse

internal class InvalidCodeState(
    private val viewModel: EkycPreviewViewModel,
    private val response: EkycResponse?
) {

    suspend operator fun invoke(state: EkycScopeState): EkycResendResult = viewModel.loadState().copy(
        message = viewModel.getString("sns_confirmation_code_isNotValid") ?: "Unknown error",
        time = 0L,
        label = viewModel.getString("sns_confirmation_code_action_resend"),
        response = response
    )
}
