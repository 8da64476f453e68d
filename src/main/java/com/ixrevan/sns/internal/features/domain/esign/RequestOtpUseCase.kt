package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.internal.features.data.model.esign.ESignModel
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository

/** Has the server send the signing code to the applicant's own contact (again, on a resend). */
internal class RequestOtpUseCase {

    suspend operator fun invoke(repository: ApplicantRepository): Result<EsignResponse> =
        esignCall { repository.submitESign(ESignModel()) }
}
