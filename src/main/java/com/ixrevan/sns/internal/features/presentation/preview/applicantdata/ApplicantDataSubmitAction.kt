/*
 * Starts applicant-data submission by passing a new validator's invoke to the view model's
 * submitWith as the step to run.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import kotlinx.coroutines.CoroutineScope

internal class ApplicantDataSubmitAction(
    private val viewModel: ApplicantDataViewModel,
) {
    suspend operator fun CoroutineScope.invoke() {
        viewModel.submitWith(ApplicantDataSubmitValidator(viewModel)::invoke)
    }
}
