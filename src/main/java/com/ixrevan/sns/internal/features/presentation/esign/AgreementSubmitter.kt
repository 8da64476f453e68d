/*
 * Submitting the agreement requests a one-time code, passing false to requestOtp.
 */
package com.ixrevan.sns.internal.features.presentation.esign

private suspend fun ESignViewModel.AgreementSubmitter() {
    requestOtp(false)
}
