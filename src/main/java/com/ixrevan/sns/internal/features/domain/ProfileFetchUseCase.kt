package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.base.reportFailure
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

internal class ProfileFetchUseCase(
    private val commonRepository: CommonRepository,
    private val applicantRepository: ApplicantRepository
) {

    /**
     * The fetched profile is discarded. Callers learn only success or failure, and errors go
     * through reportFailure first.
     */
    suspend fun fetchProfile(profileId: String): Result<Unit> {
        return try {
            applicantRepository.getProfile(profileId)
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(commonRepository.reportFailure(e))
        }
    }
}
