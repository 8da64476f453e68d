/*
 * Shows the owning step's source selector again, even when it offers only one option.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity

internal suspend fun showSelectorContinuation(
  requestOwner: IdentityPhotoPreviewStep,
) {
    val viewModel = requestOwner.viewModel
    viewModel.showSourceSelector(skipIfSingleOption = false)
}
