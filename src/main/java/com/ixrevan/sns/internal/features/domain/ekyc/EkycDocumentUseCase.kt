package com.ixrevan.sns.internal.features.domain.ekyc

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings

/** The texts of the eKYC sources, from the session's strings. */
class EkycDocumentUseCase(private val strings: suspend () -> LocalizedStrings) {
    /**
     * The text [key] of the source [sourceId] ("sns_ekyc_source_{id}_{key}"), or the string
     * [fallbackKey] when the source has none.
     */
    suspend fun resolve(key: String, sourceId: String, fallbackKey: String?): String? {
        val texts = strings()
        return texts.localized("sns_ekyc_source_${sourceId}_$key") ?: fallbackKey?.let { texts.localized(it) }
    }
}
