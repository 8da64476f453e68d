/*
 * Starts a code submission. It shows progress and disables submitting, then hands the token, code
 * and request to the view model's submitCode.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import kotlinx.coroutines.CoroutineScope

class SubmitWithProgress(
    private val viewModel: EkycPreviewViewModel,
    private val token: String,
    private val code: String,
    private val request: EkycConfirmData
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Both UI changes are made before submitCode, so the busy state is already in place while
        // the submission suspends.
        viewModel.showProgress(true)
        viewModel.setSubmitEnabled(false)
        viewModel.submitCode(token, code, request)
    }
}
