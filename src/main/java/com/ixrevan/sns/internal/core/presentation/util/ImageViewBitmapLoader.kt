/*
 * Decodes the file into a bitmap sampled to the given width and height, shows it in the image view
 * on the main thread with the loader's tint, then removes that view from the loader's loadJobs.
 */
package com.ixrevan.sns.internal.core.presentation.util

import android.widget.ImageView
import com.ixrevan.sns.internal.core.common.decodeSampledBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ImageViewBitmapLoader(
    private val file: File,
    private val width: Int,
    private val height: Int,
    private val loadingRequests: BitmapLoader,
    private val imageView: ImageView
) {
    suspend fun load() {
        // Decoding stays on the caller's dispatcher; only the display step switches to Main.
        val bitmap = decodeSampledBitmap(file, width, height)
        withContext(Dispatchers.Main) {
            showImageInView(imageView, bitmap, loadingRequests.tintColor, height)
        }
        loadingRequests.loadJobs.remove(imageView)
    }
}
