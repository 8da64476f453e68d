package com.ixrevan.sns.internal.ml.core

import android.graphics.Bitmap
import android.graphics.RectF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A face-detection model: the faces it finds in a frame, as rects in the frame's pixels. */
interface FaceDetectionModel {
    fun findFaces(bitmap: Bitmap): List<RectF>
}

/** The face a detection settled on. */
class FaceDetectionResult(val bounds: RectF)

/** Runs a detection model off the main thread. */
object FaceDetectionCore {
    /** The largest face the model finds, or null for none. */
    suspend fun detect(detector: FaceDetectionModel, bitmap: Bitmap): FaceDetectionResult? = withContext(Dispatchers.Default) {
        detector.findFaces(bitmap).maxByOrNull { it.width() * it.height() }?.let { FaceDetectionResult(it) }
    }

    /** One pass on a small blank frame, so the model is loaded before the first real frame. */
    suspend fun warmup(detector: FaceDetectionModel) {
        val blank = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        detect(detector, blank)
        blank.recycle()
    }
}
