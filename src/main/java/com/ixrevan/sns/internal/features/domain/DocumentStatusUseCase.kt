package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository

internal class DocumentStatusUseCase(
    private val applicantRepository: ApplicantRepository
) {

    /**
     * Checks [applicantId], the code the applicant entered, against the confirmation request
     * [documentId]. Exceptions are returned as they are, without going through reportFailure.
     * Nothing is retried.
     */
    @JvmName("fetchDocumentStatus")
    suspend fun fetchDocumentStatus(applicantId: String, documentId: String): Result<IdentifierVerificationResponse> {
        return try {
            Result.success(applicantRepository.confirmIdentifier(documentId, applicantId))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
