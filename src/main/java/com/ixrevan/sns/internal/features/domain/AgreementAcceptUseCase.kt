/*
 * Records an applicant's acceptance of client agreements, then stores and refreshes the applicant
 * state in the dynamic data repository. The accept call goes to the applicant repository passed
 * in. Failures are logged and passed through reportFailure.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.core.domain.base.reportFailure
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ApplicantWithAgreement
import com.ixrevan.sns.internal.features.data.model.common.ApplicantWithAgreementList
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.e
import com.ixrevan.sns.internal.log.logTag

internal class AgreementAcceptUseCase(container: DependencyContainer) {

    private val commonRepository = container.commonRepository.value
    private val dynamicRepository = container.dynamicRepository.value

    suspend fun acceptAgreement(applicantRepository: ApplicantRepository, currentApplicant: Applicant, clientAgreement: List<ClientAgreement>, force: Boolean): Result<Unit> {
        return try {
            var applicantState = currentApplicant
            // Example: with agreement() non-null and force false, the accept call is skipped, but
            // the unchanged applicant is still stored and refreshed.
            if (applicantState.agreement() == null || force) {
                val model = applicantRepository.accept(clientAgreement)
                // The when has no else branch, so these two subtypes cover every Applicant. Only
                // the agreement is replaced.
                applicantState = when (applicantState) {
                    is ApplicantWithAgreement -> applicantState.copy(agreement = model)
                    is ApplicantWithAgreementList -> applicantState.copy(agreement = model)
                }
            }
            // A non-DynamicDataRepository makes this cast throw, which the catch reports like any
            // other failure.
            val dataRepository = dynamicRepository as DynamicDataRepository
            // The state is stored before refresh() runs, so the refresh follows the new agreement.
            dataRepository.applicantState.set(applicantState)
            dataRepository.refresh()
            Result.success(Unit)
        } catch (e: Exception) {
            SnsLog.e(logTag(), "Error during agreement acceptance", e)
            Result.failure(commonRepository.reportFailure(e))
        }
    }
}
