package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.model.common.remote.ProofOfResidenceGpsAddress
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycSkipResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.QuestionnaireResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.VideoIdentApplyResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignModel
import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.model.geo.GpsLocationCheckResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementResponse
import com.ixrevan.sns.internal.features.data.utils.FileHelper
import okhttp3.RequestBody
import java.io.File

/**
 * The applicant's calls. In an applicant-action flow the calls that have an action variant use
 * it. HTTP failures are thrown (HttpException) unless a method says otherwise.
 */
internal interface ApplicantRepository {

    /** The applicant's personal data (applicant variant). */
    suspend fun getApplicant(): ApplicantDataResponse

    /** The applicant action's data (action variant). */
    suspend fun loadApplicant(): ApplicantDataResponse

    /** Whether the current flow's data can be read. */
    suspend fun checkApplicant(): Boolean

    /** Asks for a code confirming the email or phone in [model]. */
    suspend fun submitApplicantData(model: ApplicantDataModel): IdentifierVerificationResponse

    /** Checks the code of a confirmation request. */
    suspend fun confirmIdentifier(verificationId: String, code: String): IdentifierVerificationResponse

    /** Accepts agreements. */
    suspend fun ids(agreements: List<AgreementModel>): AgreementResponse

    suspend fun submitApplicantModel(model: ApplicantModel)

    suspend fun questionnaire(id: String): QuestionnaireResponse

    /** Sets the applicant pending (submitted for review). */
    suspend fun loadApplicantUnit(applicantId: String)

    /** Sets the applicant action pending. */
    suspend fun status(): BaseResponse

    suspend fun submitNfc(data: NfcData): BaseResponse

    suspend fun submitPaymentSource(info: PaymentSourceInfo): BaseResponse

    /** Checks a location the caller encoded as JSON. */
    suspend fun checkLocation(body: RequestBody): GpsLocationCheckResponse

    suspend fun updatePoaAddress(address: ProofOfResidenceGpsAddress): Any

    suspend fun skipLocation(): BaseResponse

    /** Starts the applicant's e-sign. */
    suspend fun getApplicantInfo(applicantId: String): EsignResponse

    suspend fun submitESign(model: ESignModel): EsignResponse

    suspend fun esign(request: EsignConfirmRequest): EsignResponse

    suspend fun esignState(request: EsignProvideDataRequest): EsignResponse

    /** Starts an eKYC session for the document set. */
    suspend fun createSession(applicantId: String, idDocSetType: String, fields: Map<String, String> = emptyMap()): EkycResponse

    suspend fun confirmEkyc(applicantId: String, confirmationId: String, code: String): EkycResponse

    suspend fun skipEkyc(applicantId: String): EkycSkipResponse

    /** Whether video ident is offered (it has languages). */
    suspend fun checkEnabled(): Boolean

    suspend fun videoIdentLanguages(): List<String>

    suspend fun applyVideoIdent(): VideoIdentApplyResponse

    suspend fun confirmVideoIdent(): BaseResponse

    /** Uploads a document image with progress to [listener]; returns the image id. */
    suspend fun uploadDocument(
        applicantId: String,
        file: File,
        idDocSetType: String,
        side: IdentitySide?,
        metadata: Map<String, String>,
        documentType: DocumentType?,
        listener: FileHelper?,
    ): Int

    /** The image's bytes. */
    suspend fun retryLoad(imageId: Int): ByteArray

    /** Deletes the image. */
    suspend fun index(imageId: Int)
}
