/*
 * Submits payment source info for the current applicant through the applicant data source's api.
 * The applicant's type picks one of two api calls. A null input becomes a default
 * PaymentSourceInfo. Failures are not reported.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.ApplicantWithAgreementList
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataSourceImpl
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

internal class StepSubmitUseCase(
    private val applicantRepository: ApplicantDataLoader,
    private val dynamicRepository: DynamicRepository
) {
    /** Built by the screens' factories from the launch's services. */
    constructor(container: DependencyContainer) : this(container.applicantDataLoader.value, container.dynamicRepository)

    @JvmName("submit")
    suspend fun submit(paymentSource: PaymentSourceInfo?): Result<Unit> {
        return try {
            // The applicant is requested with cached = false, and its type decides the path below.
            val applicant = dynamicRepository.getApplicant(cached = false)
            // If the data source is not an ApplicantDataSourceImpl, this cast throws and becomes a
            // failure Result.
            val api = (applicantRepository.dataSource as ApplicantDataSourceImpl).api
            // Applicants with an agreement list (an applicant action's) submit through the action's
            // path. Every other applicant uses the applicant's own.
            when (applicant) {
                is ApplicantWithAgreementList -> api.submitPaymentSourceInfo(paymentSource ?: PaymentSourceInfo())
                else -> api.submitApplicantPaymentSourceInfo(paymentSource ?: PaymentSourceInfo())
            }
            Result.success(Unit)
        } catch (e: Throwable) {
            // Any Throwable, not only Exception, is returned here unchanged, without
            // reportFailure.
            Result.failure(e)
        }
    }
}
