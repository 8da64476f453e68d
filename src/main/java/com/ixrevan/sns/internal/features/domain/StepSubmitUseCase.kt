package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.ApplicantWithAgreementList
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataSourceImpl
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

internal class StepSubmitUseCase(
    private val applicantRepository: ApplicantDataLoader,
    private val dynamicRepository: DynamicRepository
) {

    suspend fun submitStep(paymentSource: PaymentSourceInfo?): Result<Unit> {
        return try {
            val applicant = dynamicRepository.getApplicant(cached = false)
            val api = (applicantRepository.dataSource as ApplicantDataSourceImpl).api
            // Applicants with an agreement list submit through submitStepWithAgreements. Every
            // other applicant type uses the plain submitStep.
            when (applicant) {
                is ApplicantWithAgreementList -> api.submitStepWithAgreements(paymentSource)
                else -> api.submitStep(paymentSource)
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
