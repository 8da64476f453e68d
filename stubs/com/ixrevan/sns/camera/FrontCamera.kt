// Stand-in for the device's front camera (this build has neither a camera device nor CameraX's
// camera2 backend): while open it plays the frames it was given, as RGBA ImageProxy frames, to the
// analyzer on its own thread, over and over; the next frame waits until the analyzer closed the
// last one, as CameraX's keep-only-latest analysis does. With no frames its preview never starts.
package com.ixrevan.sns.camera

import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.Rect
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.nio.ByteBuffer
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

object FrontCamera {
    /** The frames the camera sees, played in order. */
    @Volatile
    var frames: List<Bitmap> = emptyList()

    /** Pause between two frames, in ms. */
    @Volatile
    var frameIntervalMs = 30L

    /** Opens the camera; close it to stop. */
    fun open(analyzer: (ImageProxy) -> Unit): AutoCloseable {
        val thread = object : Thread("front-camera") {
            @Volatile var open = true

            override fun run() {
                val shown = frames
                if (shown.isEmpty()) return
                val released = Semaphore(1)
                var index = 0
                while (open) {
                    if (!released.tryAcquire(100, TimeUnit.MILLISECONDS)) continue
                    analyzer(Frame(shown[index++ % shown.size], System.nanoTime()) { released.release() })
                    sleep(frameIntervalMs)
                }
            }
        }
        thread.isDaemon = true
        thread.start()
        return AutoCloseable { thread.open = false }
    }

    /** One frame: the bitmap's pixels in one RGBA plane. */
    private class Frame(bitmap: Bitmap, private val time: Long, private val onClose: () -> Unit) : ImageProxy {
        private val w = bitmap.width
        private val h = bitmap.height
        private val buffer = ByteBuffer.allocate(w * h * 4).also { bitmap.copyPixelsToBuffer(it); it.rewind() }
        private var crop = Rect(0, 0, w, h)
        private var closed = false

        override fun close() = synchronized(this) { if (!closed) { closed = true; onClose() } }
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, w, h) }
        override fun getFormat() = PixelFormat.RGBA_8888
        override fun getHeight() = h
        override fun getWidth() = w
        override fun getImage() = null
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride(): Int = w * 4
            override fun getPixelStride(): Int = 4
            override fun getBuffer(): ByteBuffer = this@Frame.buffer
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = time
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) = Unit
        }
    }
}
