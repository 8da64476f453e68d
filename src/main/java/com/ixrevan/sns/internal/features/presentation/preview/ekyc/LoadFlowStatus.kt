/*
 * Loads the applicant, fetches its flow status by id through the remote data source, and stores it
 * on the view model; an API failure clears the load state and shows an error event, while any
 * other failure goes to the shared load error handler.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRemoteDataSource
import com.ixrevan.sns.internal.features.presentation.preview.handleLoadError

internal class LoadFlowStatus(
    private val viewModel: EkycPreviewViewModel,
) {

    suspend operator fun invoke() {
        try {
            val applicant = viewModel.loadApplicant()
            // A null applicant or id skips the request, so the flow status is set to null.
            val flowStatus = applicant?.id?.let { id ->
                (viewModel.applicantLoader.dataSource as ApplicantRemoteDataSource).api.load(id)
            }?.status
            viewModel.setFlowStatus(flowStatus)
        } catch (error: SNSException.Api) {
            viewModel.setLoadState(viewModel.currentFlowId(), emptyList())
            viewModel.fireEvent(
                ShowErrorEvent(
                    // The API description is shown only when an error code came with it.
                    message = error.description.takeIf { error.errorCode != null && !it.isNullOrBlank() } ?: viewModel.getString("sns_ekyc_error_common"),
                    action = viewModel.getString("sns_alert_action_dismiss"),
                )
            )
        } catch (error: Throwable) {
            viewModel.handleLoadError(error)
        }
    }
}
