package com.ixrevan.sns.internal.features.domain.documents

import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.UploadResult as PageUpload

/** The texts of the backend's warnings on uploaded pages, in the session's language. */
internal class DocumentsFetcher(private val configHolder: ConfigHolder) {

    /**
     * Each page of [request] that carries warnings, by its upload's key, with its warnings as one
     * text: the string of the document type [docType] for each (from [strings], else the config's
     * strings), or the warning's code where there is none.
     */
    fun getWarnings(docType: String, request: UploadWarnings, strings: LocalizedStrings?): Result<Map<String, CharSequence>> = runCatching {
        request.uploads.filterIsInstance<PageUpload>().mapNotNull { upload ->
            val warnings = upload.doc?.warnings?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            upload.key to warnings.joinToString("\n") {
                val key = "sns_step_${docType}_warning_$it"
                strings?.get(key) ?: configHolder.l10n.value[key] ?: it
            }
        }.toMap()
    }
}
