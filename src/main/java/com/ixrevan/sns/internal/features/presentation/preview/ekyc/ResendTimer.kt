package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse

internal class ResendTimer(
    private val viewModel: EkycPreviewViewModel,
    private val response: EkycResponse?
) {

    suspend operator fun invoke(state: EkycScopeState): EkycResendResult {
        // Reuse the current resend state when present, otherwise load a fresh one
        val resendState = state as? EkycResendResult ?: viewModel.loadState()
        // Other fields, such as message and time, carry over; only the label from formatRemaining(60L) and
        // the response are replaced.
        return resendState.copy(
            label = viewModel.formatRemaining(60L),
            response = response
        )
    }
}
