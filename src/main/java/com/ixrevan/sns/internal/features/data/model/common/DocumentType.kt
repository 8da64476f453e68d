package com.ixrevan.sns.internal.features.data.model.common

/** An id document type as the backend names it, e.g. "PASSPORT" or "SELFIE". */
data class DocumentType(@JvmField val value: String) {
    companion object {
        @JvmStatic
        fun fromValue(value: String) = DocumentType(value)
    }
}
