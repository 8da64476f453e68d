/*
 * Loads the applicant as a profile and saves a phone number through a form submission. Both
 * methods map failures through FailureStateMapper with the common repository. A repository that is
 * not an ApplicantRepository2 makes setPhone's cast throw, which is reported the same way.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.base.FailureStateMapper
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

internal class ProfileFetchUseCase(
    private val commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository
) {

    @JvmName("fetchProfile")
    suspend fun fetchProfile(profileId: String): Result<Unit> {
        return try {
            // The applicant's data is the profile the id names.
            applicantRepository.getApplicant()
            // The loaded applicant is not returned; success only says the call completed.
            Result.success(Unit)
        } catch (e: Exception) {
            // FailureStateMapper.reportFailure is given the common repository and the exception,
            // and its result becomes the failure.
            Result.failure(FailureStateMapper.reportFailure(commonRepository, e))
        }
    }

    /** Saves [phone] as the applicant's phone; errors go through reportFailure first. */
    suspend fun setPhone(phone: String): Result<Unit> = try {
        (applicantRepository as ApplicantRepository2).submitApplicantDataForm(ApplicantDataForm(phone = phone)).getOrThrow()
        // getOrThrow above turns a failed submission Result into an exception, so it reaches the
        // catch and reportFailure.
        Result.success(Unit)
    } catch (e: Exception) {
        Result.failure(FailureStateMapper.reportFailure(commonRepository, e))
    }
}
