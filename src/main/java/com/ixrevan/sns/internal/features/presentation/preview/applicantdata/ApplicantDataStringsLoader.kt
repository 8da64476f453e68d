/*
 * Copies the given view state with the applicant-data title, prompt and submit-button text, each
 * looked up from the view model by its string key.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

internal class ApplicantDataStringsLoader(
    private val viewModel: ApplicantDataViewModel,
) {

    suspend fun load(
        state: ApplicantDataViewState,
    ): ApplicantDataViewState = state.copy(
        title = viewModel.getString("sns_step_APPLICANT_DATA_title"),
        subtitle = viewModel.getString("sns_step_APPLICANT_DATA_prompt"),
        buttonContinue = viewModel.getString("sns_data_action_submit")
    )
}
