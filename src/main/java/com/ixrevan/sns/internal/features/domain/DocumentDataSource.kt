package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document

/** The document types a country accepts for a document's set, as the session config lists them. */
internal class DocumentDataSource(private val documentSource: DocumentSource) {

    suspend fun resolveDocTypes(document: Document, country: String?): List<String> =
        country?.let { documentSource.lookup(DocumentQuery(document.type.value, it)).map { type -> type.value } }.orEmpty()
}
