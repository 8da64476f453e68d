package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness

/**
 * Sideness as the document model tells it, for screens of documents without sides (proof of
 * address): such a document is single; any other is unknown (the identity preview reads the
 * config's document types through DocumentSidenessResolver).
 */
internal object ModelSidenessResolver : SidenessResolver {
    override suspend fun resolveDocumentSideness(document: Document, country: String?, idDocType: String?): DocumentSideness =
        if (document.hasNoSideness) DocumentSideness.SINGLE else DocumentSideness.UNKNOWN
}
