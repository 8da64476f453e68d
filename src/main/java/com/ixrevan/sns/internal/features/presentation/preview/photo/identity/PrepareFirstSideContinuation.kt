/*
 * Prepares the first side: if a photo exists, or config or preferred definitions fix the document
 * type, the owning step finishes.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide

internal suspend fun prepareFirstSide(
  ownerStep: IdentityPhotoPreviewStep,
) {
    val viewModel = ownerStep.viewModel
    if (viewModel.hasPhoto() || viewModel.isDocumentTypeInConfig || SdkHolder.preferredDocumentsDefinitions != null) {
        val documentStep = viewModel.owner
        if (documentStep is CountryResult) documentStep.finish()
        return
    }

    viewModel.sideState.side = IdentitySide.Front
    // Otherwise the side returns to Front, the stored images are cleared, and the picker result is
    // handled as empty.
    val images = viewModel.images.toMutableList()
    images.clear()
    viewModel.images = images
    viewModel.onPickerResult(null)
}
