/*
 * Counts down once a second through the view model's state, then replaces the timer label with the
 * resend action.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CountdownTimer(
    private val viewModel: EkycPreviewViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Runs 61 ticks, from 60 down to 0, so about 61 seconds pass before resend appears.
        for (left in 60L downTo 0) {
            viewModel.updateState(transform = TimerTick(viewModel, left))
            delay(1_000L)
        }
        viewModel.updateState(transform = ResendActionState(viewModel))
    }
}
