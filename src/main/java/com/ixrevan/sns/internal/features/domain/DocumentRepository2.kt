package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document

/** The country a document is taken for: the one given, else the single one the session offers. */
internal class DocumentRepository2(private val documentRepository: DocumentRepository) {

    suspend fun resolveCountry(document: Document, country: String?): DocumentCountry =
        DocumentCountry(country ?: documentRepository.fetchCountry(true).getOrNull()?.country)
}
