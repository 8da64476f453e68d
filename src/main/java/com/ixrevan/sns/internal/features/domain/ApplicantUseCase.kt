package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataModel
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository

/**
 * Asks the backend to send a confirmation code to an email or a phone.
 */
internal class ApplicantUseCase(
    private val applicantRepository: ApplicantRepository
) {

    /**
     * [type] is the identifier type's name ("email" or "phone"); any other type is an error. The
     * response carries the request's id, which the code check needs.
     */
    suspend fun requestCode(type: String, identifier: String): Result<IdentifierVerificationResponse> = runCatching {
        val model = when (type) {
            "email" -> ApplicantDataModel(email = identifier)
            "phone" -> ApplicantDataModel(phone = identifier)
            else -> throw IllegalArgumentException("Unknown identifier type: $type")
        }
        applicantRepository.submitApplicantData(model)
    }
}
