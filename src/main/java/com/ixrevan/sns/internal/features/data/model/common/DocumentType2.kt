package com.ixrevan.sns.internal.features.data.model.common

/** An id document type as the backend names it, e.g. "PASSPORT" or "SELFIE". */
data class DocumentType2(val value: String)
