package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.util.Size

/**
 * Wraps the frame into a LivenessSegment and emits it on segments.
 */
internal suspend fun EnqueueSegmentCoroutine(session: SegmentSender, bitmap: Bitmap, size: Size, name: String, isFirst: Boolean) {
    session.segments.emit(LivenessSegment(bitmap, size, name, isFirst))
}
