/*
 * Obtains a preview bitmap on the main thread and, only when one is produced, passes it with the
 * current zoom to the view model's result handler.
 */
package com.ixrevan.sns.internal.core.presentation.camera

import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun captureBitmap(viewModel: PhotoCaptureViewModel) {
    val bitmap: Bitmap? = withContext(Dispatchers.Main) {
        com.ixrevan.sns.internal.core.presentation.camera.PreviewBitmapCapture()
    }
    bitmap?.let {
        viewModel.onResult?.handle(it, viewModel.currentZoom())
    }
}
