package com.ixrevan.sns.internal.features.data.model.common

/** An id document type as the backend names it, e.g. "PASSPORT" or "SELFIE". */
data class DocumentType(@JvmField val value: String) {
    /** An identity document set ("IDENTITY", "IDENTITY2", …): its pages have sides. */
    fun isIdentity() = value.startsWith("IDENTITY")

    fun isSelfie() = value.startsWith("SELFIE")

    /** A set whose pages the document camera can take together with a selfie (seamless mode). */
    fun supportCapture() = isIdentity()

    companion object {
        @JvmStatic
        fun fromValue(value: String) = DocumentType(value)
    }
}
