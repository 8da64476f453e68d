package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord

/** A screen's document upload: its document type and the save of the picked records. */
internal interface DocumentUploadHandler {
    val idDocType2: String

    /** Saves the picked records and gives back what was saved. */
    suspend fun save(results: List<DocumentRecord>): Any?
}
