/*
 * Sends an eKYC confirmation code for the current applicant and routes the outcome. If the
 * applicant info, token, loaded applicant or applicant id is missing, the call returns without
 * sending. A response goes to handleResponse, an Exception becomes a resend error state, and any
 * other Throwable goes to PreviewErrorHandler.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.EkycCodeRequest
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.presentation.preview.PreviewErrorHandler
import kotlin.coroutines.cancellation.CancellationException

internal class EkycSubmitRequest(
    private val viewModel: EkycPreviewViewModel,
    private val code: String,
) {
    suspend operator fun invoke() {
        val applicantInfo = viewModel.applicantInfo ?: return
        val token = applicantInfo.token ?: return
        val applicant = viewModel.loadApplicant() ?: return
        val applicantId = applicant.applicantId ?: return

        try {
            viewModel.applicantDataLoader.api.service.sendConfirmation(
                applicantId = applicantId,
                token = token,
                data = EkycConfirmData(
                    codeRequest = EkycCodeRequest(code = code)
                )
            ).let(viewModel::handleResponse)
        } catch (e: CancellationException) {
            // Cancellation is rethrown first so that the Exception branch below does not turn a
            // cancelled coroutine into an error state.
            throw e
        } catch (e: Exception) {
            viewModel.updateState(EkycResendState(viewModel, e)::invoke)
        } catch (e: Throwable) {
            PreviewErrorHandler.handle(viewModel, e)
        }
    }
}
