package com.ixrevan.sns.internal.features.data.model.common

/** One document set of the applicant; a locked one keeps its data (its field can't be edited). */
class ApplicantDocument(@JvmField val type: DocumentType, @JvmField val locked: Boolean?) {
    fun isLocked() = locked == true
}
