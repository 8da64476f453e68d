/*
 * This launch block asks the view model to request a new OTP with true and does not use its scope.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import kotlinx.coroutines.CoroutineScope

internal class ESignResendCodeCoroutine(private val viewModel: ESignViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.requestOtp(true)
    }
}
