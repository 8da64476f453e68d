/*
 * Calls saveApplicantData with null and, once that suspend call returns, sets the content visible
 * through setShowContent(true).
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import kotlinx.coroutines.CoroutineScope

internal class SaveApplicantDataAction(
    private val viewModel: ApplicantDataViewModel,
) {

    suspend operator fun CoroutineScope.invoke() {
        viewModel.saveApplicantData(null)
        viewModel.setShowContent(true)
    }
}
