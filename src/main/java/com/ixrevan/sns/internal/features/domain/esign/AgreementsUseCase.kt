package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository

/** Signs: sends the code with the agreements ticked per document; a wrong code fails. */
internal class AgreementsUseCase {

    @JvmName("invoke")
    suspend operator fun invoke(repository: ApplicantRepository, request: EsignConfirmRequest): Result<EsignResponse> =
        esignCall { repository.esign(request) }
}
