package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantStatus

/**
 * The applicant as the SDK keeps it: id, level, review status and the status of each document
 * set; its email and phone, and the document sets the applicant may no longer change (locked).
 */
data class Applicant(
    val id: String,
    val levelName: String?,
    val reviewStatus: String?,
    val documents: Map<String, String>,
    val email: String? = null,
    val phone: String? = null,
    val lockedDocuments: Set<String> = emptySet(),
    val nfc: Map<String, com.ixrevan.sns.internal.features.data.model.common.remote.response.NfcDocumentSet> = emptyMap(),
    /** The identity types each document set accepts, by set type. */
    val idDocTypes: Map<String, List<String>> = emptyMap(),
    /** What each document set takes besides its pages, by set type (see [VideoRequiredType]). */
    val videoRequired: Map<String, String> = emptyMap(),
    /** The payment methods each document set takes, by set type. */
    val paymentMethods: Map<String, PaymentMethods> = emptyMap(),
    val info: ApplicantInfo? = null,
) {
    fun info(): ApplicantInfo? = info

    fun email(): String? = email

    fun phone(): String? = phone

    data class Level(val name: String?)

    /** The document sets, in order, with their lock. */
    class DocumentSet(@JvmField val documents: List<ApplicantDocument>)

    fun getDocumentSet() = DocumentSet(documents.keys.map { ApplicantDocument(DocumentType(it), it in lockedDocuments, nfc[it]?.nfcMode, videoRequired[it]) })

    val documentSets: DocumentSet get() = getDocumentSet()

    /** A reviewed applicant can't change its documents any more. */
    fun isLocked() = reviewStatus == "completed"

    /** What the applicant's document set [type] takes besides its pages; null when the applicant has no such set. */
    class DocumentSetInfo(val paymentMethods: PaymentMethods?)

    fun findDocumentInfo(type: DocumentType): DocumentSetInfo? = documents[type.value]?.let { DocumentSetInfo(paymentMethods[type.value]) }

    fun getDocument(type: DocumentType): ApplicantDocument? = getDocumentSet().documents.firstOrNull { it.type == type }

    /** The identity types the set [type] accepts, in the level's order. */
    fun getIdentityTypes(type: DocumentType): List<IdentityType> = idDocTypes[type.value].orEmpty().map(::IdentityType)

    data class LevelInfo(val level: Level)

    fun levelInfo(): LevelInfo = LevelInfo(Level(levelName))

    companion object {
        fun from(status: ApplicantStatus) = Applicant(
            id = status.id,
            levelName = status.levelName,
            reviewStatus = status.reviewStatus,
            documents = status.documents.orEmpty(),
            email = status.email,
            phone = status.phone,
            lockedDocuments = status.lockedDocuments.orEmpty().toSet(),
            nfc = status.nfc.orEmpty(),
            idDocTypes = status.idDocTypes.orEmpty(),
            videoRequired = status.videoRequired.orEmpty(),
            paymentMethods = status.paymentMethods.orEmpty(),
            info = status.info,
        )
    }
}

/** What the applicant told about themselves, and the data read from their documents. */
@kotlinx.serialization.Serializable
data class ApplicantInfo(
    @JvmField val firstName: String? = null,
    @JvmField val middleName: String? = null,
    @JvmField val lastName: String? = null,
    @JvmField val tin: String? = null,
    @JvmField val birthCountry: String? = null,
    @JvmField val birthState: String? = null,
    @JvmField val citizenship: String? = null,
    @JvmField val street: String? = null,
    @JvmField val city: String? = null,
    @JvmField val postalCode: String? = null,
    @JvmField val state: String? = null,
    @JvmField val documents: List<Map<String, String>>? = null,
)

/** An applicant that carries an agreement list (an applicant action's); the applicants loaded here are plain [Applicant]s. */
interface ApplicantWithAgreementList
