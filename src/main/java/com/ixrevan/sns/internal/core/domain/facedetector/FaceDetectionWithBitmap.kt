/*
 * Runs face detection on one bitmap through FaceDetectionCore with the holder's detector, and
 * returns null when the holder has no detector.
 */
package com.ixrevan.sns.internal.core.domain.facedetector

import android.graphics.Bitmap
import com.ixrevan.sns.internal.ml.core.FaceDetectionCore
import com.ixrevan.sns.internal.ml.core.FaceDetectionResult

internal class FaceDetectionWithBitmap(
    private val holder: FaceDetectorHolder,
    private val bitmap: Bitmap,
) {
    suspend fun detect(): FaceDetectionResult? {
        val detector = holder.detector ?: return null
        return FaceDetectionCore.detect(detector, bitmap)
    }
}
