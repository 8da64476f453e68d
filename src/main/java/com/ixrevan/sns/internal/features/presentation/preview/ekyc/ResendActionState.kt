package com.ixrevan.sns.internal.features.presentation.preview.ekyc

// Shows the resend action once the countdown has finished.
internal class ResendActionState(
    private val viewModel: EkycPreviewViewModel,
) : suspend (EkycScopeState) -> EkycScopeState {

    override suspend fun invoke(prev: EkycScopeState): EkycScopeState {
        // Same fallback as a timer tick. Only the label changes, so time keeps the last
        // tick's value.
        val pd = prev as? EkycResendResult ?: viewModel.loadResendResult()
        val label = viewModel.getString("sns_confirmation_code_action_resend")
        return pd.copy(label = label)
    }
}
