/*
 * Finishes a previewed photo: it first applies any rotation the photo carries, then either redraws
 * the list of picked pages or uploads the collected results with the resolved country.
 */
package com.ixrevan.sns.internal.features.presentation.common

import com.ixrevan.sns.internal.features.domain.documents.PhotoResult
import com.ixrevan.sns.internal.features.domain.documents.PhotoRotation

internal class UploadDocumentLambda(
    private val fragment: BaseDocumentsViewModel,
    private val documentSet: PhotoResult,
    private val photoResult: BaseDocumentsViewModel
) {

    suspend operator fun invoke() {
        try {
            (documentSet as PhotoRotation).let {
                val rotation = it.rotation
                val file = it.file
                if (rotation != null && file != null) {
                    photoResult.previewController.onPhotoRotationChanged(rotation, file)
                }
            }

            // A screen of several pages keeps each accepted page in its list; its own button uploads them.
            if (photoResult.previewController.acceptMultiplePages) {
                photoResult.renderPickedDocuments(photoResult.previewController.loadBitmaps(), photoResult.previewController.collectPickerResults())
                return
            }
            photoResult.makeUpload(
                photoResult.previewController.resolveCountry(),
                photoResult.previewController.collectPickerResults()
            )
        } finally {
            // Runs on every exit, including the early return and any exception, so the progress
            // indicator is always hidden afterward.
            fragment.showProgress(false)
        }
    }
}
