/*
 * Exposes the view model's awaitResend as a callable suspend action.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

internal class LoadStateCoroutine(
    private val viewModel: EkycPreviewViewModel
) {

    suspend operator fun invoke() {
        viewModel.awaitResend()
    }
}
