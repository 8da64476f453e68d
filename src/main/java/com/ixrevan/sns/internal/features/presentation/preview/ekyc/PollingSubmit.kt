/*
 * Submits a default eKYC confirmation every five seconds until the given scope is cancelled,
 * starting only after the view model is prepared.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal class PollingSubmit(
    private val viewModel: EkycPreviewViewModel,
    private val applicantId: String,
    private val stepName: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.awaitViewModelPrepared()
        while (scope.isActive) {
            // A fresh default confirmation is built for each request.
            val data = EkycConfirmData()
            viewModel.submitEkycConfirm(applicantId, stepName, data)
            delay(5000L)
        }
    }
}
