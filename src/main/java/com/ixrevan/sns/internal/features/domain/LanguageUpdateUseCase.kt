/*
 * Sends a language change through a caller-supplied applicant repository, so each call can target
 * a different one.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.base.reportFailure
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

internal class LanguageUpdateUseCase(
    private val commonRepository: CommonRepository
) {
    suspend fun setLanguage(language: String, applicantRepository: ApplicantRepository): Result<Unit> {
        return try {
            applicantRepository.updateLanguage(language)
            Result.success(Unit)
        } catch (e: Exception) {
            // The exception is passed through the common repository's reportFailure before being
            // wrapped.
            Result.failure(commonRepository.reportFailure(e))
        }
    }
}
