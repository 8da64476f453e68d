/*
 * Calls saveApplicantData with null only and, unlike SaveApplicantDataAction, does not change
 * content visibility.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import kotlinx.coroutines.CoroutineScope

internal class SaveApplicantDataOnlyAction(
    private val viewModel: ApplicantDataViewModel,
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.saveApplicantData(null)
    }
}
