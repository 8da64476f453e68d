/*
 * Suspending entry point that passes a document id to confirmOtp.
 */
package com.ixrevan.sns.internal.features.presentation.esign

internal suspend fun ESignViewModel.runESignDocumentLambda(documentId: String) {
    confirmOtp(documentId)
}
