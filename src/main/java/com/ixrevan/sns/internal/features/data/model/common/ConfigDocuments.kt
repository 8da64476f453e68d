package com.ixrevan.sns.internal.features.data.model.common

/** The config's countries accept documents of the set [type]. */
fun ConfigResult.isDocumentTypeInConfig(type: String) = documentsByCountries.values.any { type in it }

/** Pages of the set [type] may be given (some country accepts a type of it). */
fun ConfigResult.isDocumentTypeAllowed(type: String) = documentsByCountries.values.any { !it[type].isNullOrEmpty() }

/** By country, the identity types it accepts, each with the document sets that take it. */
val ConfigResult.documentConfig: Map<String, Map<String, List<String>>>
    get() = documentsByCountries.mapValues { (_, sets) ->
        sets.flatMap { (set, types) -> types.map { it to set } }.groupBy({ it.first }, { it.second })
    }
