/*
 * Warms up the holder's detector through FaceDetectionCore, and does nothing when the holder has
 * no detector.
 */
package com.ixrevan.sns.internal.core.domain.facedetector

import com.ixrevan.sns.internal.ml.core.FaceDetectionCore

internal class FaceDetectorWarmup(
    private val holder: FaceDetectorHolder,
) {
    suspend fun warmup() {
        val detector = holder.detector ?: return
        FaceDetectionCore.warmup(detector)
    }
}
