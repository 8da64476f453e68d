/*
 * Submitting the e-sign step delegates entirely to the view model's sendSubmission.
 */
package com.ixrevan.sns.internal.features.presentation.esign

internal suspend fun ESignViewModel.EsignStepSubmitter() {
    sendSubmission()
}
