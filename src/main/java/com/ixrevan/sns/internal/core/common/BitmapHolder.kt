package com.ixrevan.sns.internal.core.common

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import androidx.camera.core.ImageProxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * One reusable bitmap for frame conversion: [create] hands back the same bitmap while the size
 * stays and it is not recycled, so frames don't allocate one each.
 */
class BitmapHolder(private val config: Bitmap.Config) {
    var bitmap: Bitmap? = null

    @Synchronized
    fun create(width: Int, height: Int): Bitmap {
        val current = bitmap
        if (current != null && !current.isRecycled && current.width == width && current.height == height) return current
        return Bitmap.createBitmap(width, height, config).also { bitmap = it }
    }
}

object ImageProxyUtils {
    /**
     * The frame as a bitmap, upright: an RGBA frame is copied into the bitmap that [create] gives for
     * its size, then turned by the frame's rotation. Other formats throw.
     */
    @JvmStatic
    fun toBitmap(proxy: ImageProxy, create: (Int, Int) -> Bitmap): Bitmap {
        check(proxy.format == PixelFormat.RGBA_8888 || proxy.format == ImageFormat.FLEX_RGBA_8888) { "unsupported frame format ${proxy.format}" }
        val plane = proxy.planes[0]
        val bitmap = create(plane.rowStride / plane.pixelStride, proxy.height)
        plane.buffer.rewind()
        bitmap.copyPixelsFromBuffer(plane.buffer)
        val rotation = proxy.imageInfo.rotationDegrees
        if (rotation == 0 && bitmap.width == proxy.width) return bitmap
        val matrix = Matrix().apply { postRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, proxy.width, proxy.height, matrix, true)
    }
}

/** [ImageProxyUtils.toBitmap] as a result, failed when the frame can't be converted. */
fun ImageProxy.asAdaptiveBitmap(create: (Int, Int) -> Bitmap): Result<Bitmap> =
    runCatching { ImageProxyUtils.toBitmap(this, create) }

/** The bitmap in ARGB_8888, the config the encoders and the screen expect. */
fun Bitmap.normalized(): Bitmap = if (config == Bitmap.Config.ARGB_8888) this else copy(Bitmap.Config.ARGB_8888, false)

/** Hands every result to [block] from now on, on [scope]. */
fun <R> MutableSharedFlow<R>.collectLivenessResults(scope: CoroutineScope, block: (R) -> Unit): Job =
    scope.launch { collect { block(it) } }
