/*
 * Hands a picker outcome to the preview controller inside a suspend call.
 */
package com.ixrevan.sns.internal.features.presentation.common

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentResults

internal class LoadDocumentLambda(
    private val documentResult: DocumentResults?,
    private val fragment: BaseDocumentsViewModel,
    private val document: DocumentRecord?
) {

    suspend operator fun invoke() {
        // The multi-result form wins when present; otherwise the single record goes on, and it may
        // itself be null.
        if (documentResult != null) {
            fragment.previewController.onPickerResults(documentResult)
        } else {
            fragment.previewController.onPickerResult(document)
        }
    }
}
