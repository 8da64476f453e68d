package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness

/**
 * Sideness as the document model tells it: a document without sides (any but an identity
 * document) is single; an identity document's sides are unknown until the backend tells, as the
 * session's config carries no document type definitions.
 */
internal object ModelSidenessResolver : SidenessResolver {
    override suspend fun resolveDocumentSideness(document: Document, country: String?, idDocType: String?): DocumentSideness =
        if (document.hasNoSideness) DocumentSideness.SINGLE else DocumentSideness.UNKNOWN
}
