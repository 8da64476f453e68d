package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository

internal class DocumentStatusUseCase(
    private val applicantRepository: ApplicantRepository
) {

    /**
     * Exceptions are returned as they are, without going through reportFailure. Nothing is
     * retried.
     */
    suspend fun fetchDocumentStatus(applicantId: String, documentId: String): Result<IdentifierVerificationResponse> {
        return try {
            Result.success(applicantRepository.getDocumentStatus(applicantId, documentId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
