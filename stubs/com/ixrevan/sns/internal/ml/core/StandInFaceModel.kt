// Stand-in for the face-detection model (its weights and runtime can't be had here): it finds one
// "face" where the frame is not blank, the box around the pixels that differ from the frame's
// corner (its background), and none in a blank frame. It samples every fourth pixel each way.
package com.ixrevan.sns.internal.ml.core

import android.graphics.Bitmap
import android.graphics.RectF

class StandInFaceModel : FaceDetectionModel {
    override fun findFaces(bitmap: Bitmap): List<RectF> {
        val background = bitmap.getPixel(0, 0)
        var left = Int.MAX_VALUE; var top = Int.MAX_VALUE; var right = -1; var bottom = -1
        for (y in 0 until bitmap.height step 4) for (x in 0 until bitmap.width step 4) {
            if (bitmap.getPixel(x, y) != background) {
                left = minOf(left, x); top = minOf(top, y); right = maxOf(right, x); bottom = maxOf(bottom, y)
            }
        }
        return if (right < 0) emptyList() else listOf(RectF(left.toFloat(), top.toFloat(), right + 1f, bottom + 1f))
    }
}
