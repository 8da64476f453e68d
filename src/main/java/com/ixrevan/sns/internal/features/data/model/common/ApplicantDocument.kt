package com.ixrevan.sns.internal.features.data.model.common

/**
 * One document set of the applicant; a locked one keeps its data (its field can't be edited).
 * [nfcMode] says whether its chip must be read over NFC ("required", "optional", "disabled").
 */
class ApplicantDocument(
    @JvmField val type: DocumentType,
    @JvmField val locked: Boolean?,
    @JvmField val nfcMode: String? = null,
    /** Whether the set takes a video or photo selfie with its pages (a [VideoRequiredType] value). */
    @JvmField val videoRequired: String? = null,
) {
    fun isLocked() = locked == true

    /** An identity document is taken for a country. */
    fun requiresCountry() = type.isIdentity()

    fun isVideoRequired() = videoRequired == VideoRequiredType.Enabled.value

    fun isPhotoSelfieRequired() = videoRequired == VideoRequiredType.PhotoRequired.value

    /** The pages are taken together with a selfie. */
    val isSelfieRequired: Boolean get() = isVideoRequired() || isPhotoSelfieRequired()
}

/** What a document set takes besides its pages: nothing, a video selfie, a photo selfie, or a face check. */
enum class VideoRequiredType(val value: String) {
    Disabled("disabled"),
    Enabled("enabled"),
    PhotoRequired("photoRequired"),
    Liveness("liveness"),
}
