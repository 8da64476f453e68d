/*
 * Runs submitPreview and calls showProgress(false) in a finally block, so the call happens on
 * return, on an exception and on cancellation.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import kotlinx.coroutines.CoroutineScope

internal class EkycProgressAction(
    private val viewModel: EkycPreviewViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        try {
            viewModel.submitPreview()
        } finally {
            viewModel.showProgress(false)
        }
    }
}
