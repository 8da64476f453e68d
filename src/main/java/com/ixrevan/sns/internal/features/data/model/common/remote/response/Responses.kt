package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The applicant with the review status of each document set (type to status), its email and
 * phone, and the document sets it can no longer change.
 */
@Serializable
data class ApplicantStatus(
    val id: String,
    val levelName: String? = null,
    val reviewStatus: String? = null,
    val documents: Map<String, String>? = null,
    val email: String? = null,
    val phone: String? = null,
    val lockedDocuments: List<String>? = null,
    /** The document sets whose chips are read over NFC: how (required, optional) and the pages that have a chip. */
    val nfc: Map<String, NfcDocumentSet>? = null,
    /** The identity types each document set accepts, by set type. */
    val idDocTypes: Map<String, List<String>>? = null,
    /** What each document set takes besides its pages, by set type ("disabled", "enabled", …). */
    val videoRequired: Map<String, String>? = null,
    /** The payment methods each document set takes, by set type. */
    val paymentMethods: Map<String, com.ixrevan.sns.internal.features.data.model.common.PaymentMethods>? = null,
    val info: com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo? = null,
)

/** A document set's NFC mode ("required", "optional", "disabled") and its uploaded pages with NFC data. */
@Serializable
data class NfcDocumentSet(
    val nfcMode: String? = null,
    val documents: List<com.ixrevan.sns.internal.features.data.model.common.remote.NfcDocumentInfo> = emptyList(),
)

@Serializable
data class ApplicantActionStatus(
    val id: String,
    val applicantId: String? = null,
    val reviewStatus: String? = null,
    val documents: Map<String, String>? = null,
)

@Serializable
data class EkycResponse(
    val status: String,
    val confirmationId: String? = null,
    /** The rules of the code the source sent for the confirmation. */
    @JvmField val rules: FieldRules? = null,
    /** An eID source's reading: the mobile token, the eID server and its pinned certificate. */
    val mobileToken: String? = null,
    val eidUrl: String? = null,
    val certificatePem: String? = null,
    /** An OAuth source's page, where the applicant allows the check. */
    val oauthUrl: String? = null,
)

/** The rules of a code to enter: its length. */
@Serializable
data class FieldRules(@JvmField val maxLength: Int? = null)

@Serializable
data class EkycSkipResponse(
    val skipped: Boolean,
)

/**
 * A confirmation request or its check: id, status ("pending", "confirmed") and attempts left; a
 * request also tells the code's length and the seconds before another code may be asked for.
 */
@Serializable
data class IdentifierVerificationResponse(
    val id: String,
    val status: String,
    val attemptsLeft: Int? = null,
    val codeLength: Int? = null,
    val resendDelay: Long? = null,
)

@Serializable
data class QuestionnaireResponse(
    val id: String,
    val title: String? = null,
    val sections: List<JsonObject> = emptyList(),
)

@Serializable
data class VideoIdentApplyResponse(
    val status: String,
    val language: String? = null,
)

/** One POA setting as sent: its type, whether it is required, the options offered. */
@Serializable
data class StepSettingDto(
    val type: String,
    val required: Boolean = false,
    val options: List<String> = emptyList(),
)

@Serializable
data class PoaStepSettingResponse(
    val proofOfResidence: StepSettingDto? = null,
    val viewComponents: Map<String, StepSettingDto>? = null,
)

/** A POA setting in domain form. */
data class StepSetting(
    val type: String,
    val isRequired: Boolean,
    val options: List<String>,
)

object ApplicantResponseMapper {
    fun map(dto: StepSettingDto) = StepSetting(dto.type, dto.required, dto.options)
}
