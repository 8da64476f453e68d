package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.common.FinishResult
import kotlinx.coroutines.CoroutineScope

/**
 * Completes the geo request, then finishes on success or shows the error on
 * failure; the progress is hidden afterwards in any case.
 */
internal class SendRequestLambda(
    private val viewModel: ProofOfAddressGeoViewModel,
    private val geoModel: ProofOfAddressGeoViewModel,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The finally block hides the progress even when completion throws or is cancelled.
        try {
            val result = geoModel.geoConfigUseCase.completeGeoRequest()
            // Only a result without an exception finishes, with FinishResult(true).
            result.exceptionOrNull()?.let { geoModel.throwError(it, geoModel.document.type.value) } ?: geoModel.finish(FinishResult(true))
        } finally {
            viewModel.showProgress(false)
        }
    }
}
