package com.ixrevan.sns.internal.features.data.model.esign

import com.ixrevan.sns.internal.features.data.model.common.ApplicantDataField
import kotlinx.serialization.Serializable

/** Asks for the signing code: the contact it goes to (the applicant's own when both are null). */
@Serializable
data class ESignModel(
    val phone: String? = null,
    val email: String? = null,
)

/** The signing code the applicant entered. */
@Serializable
data class EsignOtpCode(
    val code: String,
)

/** One agreement of a document and whether the applicant ticked it. */
@Serializable
data class AgreementItem(
    val id: String,
    val checked: Boolean,
)

@Serializable
data class DocumentAgreements(
    val documentId: String,
    val agreements: List<AgreementItem>,
)

/** Confirms the signature with the code and the ticked agreements of every document. */
@Serializable
data class EsignConfirmRequest(
    val otp: EsignOtpCode,
    val agreements: List<DocumentAgreements> = emptyList(),
)

/** The reviewed applicant data, by field name. */
@Serializable
data class EsignProvideDataRequest(
    val data: Map<String, String> = emptyMap(),
)

/** The e-sign submission; only its status is read from here. */
class ESignSubmissionResponse {
    @Serializable
    enum class Status { PENDING, SUBMITTED, REJECTED }
}

/**
 * State of the applicant's e-sign: the data to review, the agreements, the documents to sign and
 * the signing code's state. An unknown status stays null.
 */
@Serializable
data class EsignResponse(
    val id: String? = null,
    val status: ESignSubmissionResponse.Status? = null,
    val data: EsignData? = null,
    val documents: List<EsignDocument>? = null,
    val options: EsignOptions? = null,
)

@Serializable
data class EsignData(
    val applicantDataBlock: EsignApplicantDataBlock? = null,
    val agreements: EsignAgreements? = null,
    val otp: EsignOtp? = null,
)

/** Applicant data the server asks to review before signing. */
@Serializable
data class EsignApplicantDataBlock(
    val applicantData: EsignApplicantData? = null,
)

@Serializable
data class EsignApplicantData(
    val fields: List<ApplicantDataField>? = null,
)

/** The general agreements, accepted once before the documents. */
@Serializable
data class EsignAgreements(
    val accepted: Boolean? = null,
    val items: List<EsignAgreementText>? = null,
)

@Serializable
data class EsignAgreementText(
    val id: String? = null,
    val text: String? = null,
    val links: List<EsignLink>? = null,
)

@Serializable
data class EsignLink(
    val title: String? = null,
    val url: String? = null,
)

/** The signing code's state: seconds before it can be sent again, and whether it was confirmed. */
@Serializable
data class EsignOtp(
    val resendTimeoutSec: Int? = null,
    val confirmed: Boolean? = null,
)

/** A document to sign; its PDF is the applicant resource [fileId]. */
@Serializable
data class EsignDocument(
    val id: String? = null,
    val name: String? = null,
    val fileId: Int? = null,
    val agreements: List<EsignAgreement>? = null,
)

/** An agreement of a document, with the pages it covers. */
@Serializable
data class EsignAgreement(
    val id: String? = null,
    val text: String? = null,
    val pages: List<EsignPage>? = null,
    val accepted: Boolean = false,
)

@Serializable
data class EsignPage(
    val label: String? = null,
)

@Serializable
data class EsignOptions(
    val otp: OtpSettings? = null,
)

@Serializable
data class OtpSettings(
    val enabled: Boolean? = null,
    val attempts: Int? = null,
    val resendDelay: Int? = null,
    val sent: Boolean? = null,
)
