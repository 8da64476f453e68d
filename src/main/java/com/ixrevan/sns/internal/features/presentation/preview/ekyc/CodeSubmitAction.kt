/*
 * Submits an entered confirmation code. It first cancels any pending job on the view model, then
 * confirms the code for the loaded applicant and passes the result to the view model. Ordinary
 * exceptions become a resend state, and other throwables go to handleError.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import kotlin.coroutines.cancellation.CancellationException

class CodeSubmitAction(
    private val viewModel: EkycPreviewViewModel,
    private val response: EkycResponse?,
    private val input: CharSequence
) {

    suspend operator fun invoke() {
        viewModel.pendingJob?.cancel()
        // If the response, its confirmation id, the loaded applicant or that applicant's id is
        // null, this returns quietly without confirming; the pending job has still been cancelled.
        val response = response ?: return
        val challengeId = response.confirmationId ?: return
        val applicantId = (viewModel.loadApplicant() ?: return).id ?: return

        try {
            val confirmResult = viewModel.applicantRepository.confirmEkyc(applicantId, challengeId, input.toString())
            viewModel.handleResponse(confirmResult)
        } catch (cancellation: CancellationException) {
            // CancellationException extends Exception, so it is caught first and rethrown to let
            // cancellation propagate rather than show as an error.
            throw cancellation
        } catch (exception: Exception) {
            viewModel.updateState(
                transform = ExceptionState(viewModel, exception, response)::invoke
            )
        } catch (throwable: Throwable) {
            viewModel.handleError(throwable)
        }
    }
}
