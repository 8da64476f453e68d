/*
 * Decides whether a document is single- or double-sided from the dynamic repository's fetched
 * response. The doctype picks a map out of that response. Then either the explicit path, or every
 * candidate path from the data source, is looked up for a "doubleSided" boolean. A private lookup
 * walks nested maps key by key and gives null when a step is missing or is not a map. A true,
 * false or missing answer becomes DOUBLE, SINGLE or UNKNOWN.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness
import com.ixrevan.sns.internal.log.SnsLog

internal class DocumentSidenessResolver(
    private val repository: DynamicRepository,
    private val dataSource: DocumentDataSource
) : SidenessResolver {

    override suspend fun resolveDocumentSideness(document: Document, doctype: String?, pathToDoctype: String?): DocumentSideness {
        SnsLog.logger.d("DocCapture", "resolveDocumentSideness for $doctype and $pathToDoctype", null)

        // Without a doctype there is no entry to look up, so the result is UNKNOWN.
        doctype ?: return DocumentSideness.UNKNOWN
        // The repository must be a DynamicDataRepository for this cast to succeed; a null response
        // or an absent or non-map doctype entry leaves json null.
        @Suppress("UNCHECKED_CAST")
        val json = ((repository as DynamicDataRepository).fetchResponse()?.values)?.let { doctypes ->
            doctypes.lookup(doctype) as? Map<String, Any?>
        }

        val isDoubleSided = when {
            // An explicit path skips candidate resolution; a missing or non-boolean value yields
            // null and so UNKNOWN.
            pathToDoctype != null -> json?.lookup(pathToDoctype, "doubleSided") as? Boolean
            else -> resolveDoubleSidedFlag(document, doctype, json)
        }

        return when {
            isDoubleSided == true -> DocumentSideness.DOUBLE
            isDoubleSided == false -> DocumentSideness.SINGLE
            else -> DocumentSideness.UNKNOWN
        }
    }

    suspend fun resolveDoubleSidedFlag(
        document: Document,
        rawDocType: String,
        json: Map<String, Any?>?
    ): Boolean? {
        val pathsToChoose = dataSource.resolveDocTypes(document, rawDocType)
        // Only an answer shared by every candidate path counts
        return pathsToChoose.map {
            // For example, answers [true, true] become {true} and give true, [true, null] give a
            // two-element set and so null, and no paths give an empty set and null.
            json?.lookup(it, "doubleSided") as? Boolean
        }.toSet()
            .takeIf { it.size == 1 }
            ?.first()
    }

    private fun Map<String, Any?>.lookup(vararg keys: String): Any? =
        lookup(*keys.map { it as Any }.toTypedArray())

    private fun Map<String, Any?>.lookup(vararg keysAndIdxs: Any): Any? {
        var res: Any? = this
        // Every key but the last descends one map level, and the last is read below;
        // lookup("ID_CARD", "doubleSided") enters "ID_CARD", then reads "doubleSided".
        for (i in 0 until keysAndIdxs.lastIndex) {
            @Suppress("UNCHECKED_CAST")
            val m = res as? Map<String, Any?> ?: return null
            // Rebuilding drops non-string keys and null values, so a key mapped to null acts like
            // an absent key.
            res = m.mapNotNull {
                val k = it.key as? String ?: return@mapNotNull null
                val v = it.value ?: return@mapNotNull null
                k to v
            }.toMap()[keysAndIdxs[i]]
        }
        return res?.let { it as? Map<*, *> }?.mapNotNull {
            val k = it.key as? String ?: return@mapNotNull null
            val v = it.value ?: return@mapNotNull null
            k to v
        }?.toMap()?.get(keysAndIdxs.last())
    }
}
