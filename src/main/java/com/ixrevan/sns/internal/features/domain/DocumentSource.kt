package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.IdentityType

/** Which documents to look up: those of the document set [idDocSetType] that [country] issues. */
internal data class DocumentQuery(val idDocSetType: String?, val country: String)

/** The document types the session config accepts for a document set from a country. */
internal class DocumentSource(private val container: DependencyContainer) {

    /**
     * In the config's order; a document set the country does not list gives none, and no set
     * named gives every type the country accepts.
     */
    suspend fun lookup(query: DocumentQuery): List<IdentityType> {
        val config = container.dynamicRepository.loadConfig(false).result() as ConfigResult?
        val sets = config?.documentsByCountries?.get(query.country).orEmpty()
        val types = query.idDocSetType?.let { sets[it].orEmpty() } ?: sets.values.flatten().distinct()
        return types.map { IdentityType(it) }
    }
}
