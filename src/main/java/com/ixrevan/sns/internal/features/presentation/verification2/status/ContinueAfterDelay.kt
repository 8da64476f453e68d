/*
 * Waits two seconds, then sends CompleteAction to the host view model's step handler. If the
 * calling coroutine is cancelled during the wait, no action is sent.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status

import com.ixrevan.sns.internal.features.presentation.verification2.host.CompleteAction
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

internal suspend fun continueAfterDelay(viewModel: ConfirmationResultViewModel) {
    delay(2000.milliseconds)
    (viewModel.parentViewModel as VerificationHostViewModel).stepHandler.handleAction(CompleteAction)
}
