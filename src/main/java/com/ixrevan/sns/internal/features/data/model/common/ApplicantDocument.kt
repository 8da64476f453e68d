package com.ixrevan.sns.internal.features.data.model.common

/**
 * One document set of the applicant; a locked one keeps its data (its field can't be edited).
 * [nfcMode] says whether its chip must be read over NFC ("required", "optional", "disabled").
 */
class ApplicantDocument(@JvmField val type: DocumentType, @JvmField val locked: Boolean?, @JvmField val nfcMode: String? = null) {
    fun isLocked() = locked == true
}
