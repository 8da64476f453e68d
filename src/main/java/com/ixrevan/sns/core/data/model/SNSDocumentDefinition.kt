package com.ixrevan.sns.core.data.model

/** A document the host prefers for a document set: its type and, if fixed, its issuing country. */
data class SNSDocumentDefinition(val idDocType: String, val country: String? = null)
