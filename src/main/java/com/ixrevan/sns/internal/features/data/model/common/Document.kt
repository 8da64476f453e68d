package com.ixrevan.sns.internal.features.data.model.common

/** The document a step works on: its type, and the type a test run substitutes for it, if any. */
data class Document(val documentType: DocumentType, val testDocumentType: DocumentType?) {
    val type: DocumentType get() = documentType
}
