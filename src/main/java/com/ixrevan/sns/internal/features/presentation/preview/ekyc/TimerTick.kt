/*
 * Maps a seconds-left count into the resend state, applied once per tick of the countdown.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

// Puts the formatted time left into the resend state.
internal class TimerTick(
    private val viewModel: EkycPreviewViewModel,
    private val secondsLeft: Long,
) : suspend (EkycScopeState) -> EkycScopeState {

    override suspend fun invoke(prev: EkycScopeState): EkycScopeState {
        // Any other state is replaced by the resend result loaded from the view model.
        val pd = prev as? EkycResendResult ?: viewModel.loadResendResult()
        val label = viewModel.formatRemaining(secondsLeft)
        return pd.copy(label = label, time = secondsLeft)
    }
}
