package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import com.ixrevan.sns.internal.ml.core.FaceDetectionModel
import kotlinx.coroutines.runBlocking

/** One face detector of CompositeFaceDetector's queue; it is started before its first detect. */
interface FaceDetector {
    val name: String
    val isStarted: Boolean
    fun start()
    fun stop()
    fun detect(bitmap: Bitmap, rect: RectF): FaceImage
}

/** The loaded detection model; null until one is loaded. */
class FaceDetectorHolder(@Volatile var detector: FaceDetectionModel?)

/**
 * The detector that runs the model in [holder]: no face gives NoFaceImage, a face inside the
 * track rect (the whole frame when the rect is empty) a FaceSegment, a face outside it
 * FaceImageWithBounds. It runs on CompositeFaceDetector's single thread, so it blocks there.
 */
class ModelFaceDetector(override val name: String, private val holder: FaceDetectorHolder) : FaceDetector {
    @Volatile
    override var isStarted = false
        private set

    override fun start() {
        runBlocking { FaceDetectorWarmup(holder).warmup() }
        isStarted = true
    }

    override fun stop() {
        isStarted = false
    }

    override fun detect(bitmap: Bitmap, rect: RectF): FaceImage {
        val result = runBlocking { FaceDetectionWithBitmap(holder, bitmap).detect() }
        val copy = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val face = result?.bounds ?: return NoFaceImage(copy)
        val track = if (rect.isEmpty) RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()) else rect
        return if (track.contains(face)) FaceSegment(copy, Size(bitmap.width, bitmap.height)) else FaceImageWithBounds(copy, face)
    }
}
