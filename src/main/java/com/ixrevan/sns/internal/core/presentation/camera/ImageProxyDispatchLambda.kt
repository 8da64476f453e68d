/*
 * Forwards a camera frame and the view model's current zoom to its result handler, if one is set.
 */
package com.ixrevan.sns.internal.core.presentation.camera

import androidx.camera.core.ImageProxy

internal suspend fun dispatchImageProxy(
    viewModel: PhotoCaptureViewModel,
    imageProxy: ImageProxy
) {
    viewModel.onResult?.handle(imageProxy, viewModel.currentZoom())
}
