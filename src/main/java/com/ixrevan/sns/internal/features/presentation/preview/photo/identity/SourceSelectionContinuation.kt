/*
 * Hands the chosen source and its caller to the owning step's view model.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

internal suspend fun sourceSelection(
  requestOwner: IdentityPhotoPreviewStep,
  caller: String,
  source: String,
) {
    val viewModel = requestOwner.viewModel
    viewModel.selectSource(caller, source)
}
