package com.ixrevan.sns.internal.features.presentation.esign

/**
 * Suspending entry point that only forwards to onButtonClick on this view model.
 */
internal suspend fun ESignViewModel.runESignSuspendLambdaA() {
    onButtonClick()
}
