package com.ixrevan.sns.internal.features.presentation.esign

internal suspend fun ESignViewModel.runESignLoadLambda() {
    // Suspending entry point that only calls onLoad on this view model.
    onLoad()
}
