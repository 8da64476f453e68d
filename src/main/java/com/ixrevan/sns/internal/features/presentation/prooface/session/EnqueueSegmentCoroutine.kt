package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.util.Size

/**
 * Wraps the frame into a SegmentInput and emits it on resultChannel.
 */
internal suspend fun EnqueueSegmentCoroutine(session: SegmentSender, bitmap: Bitmap, size: Size, name: String, isFirst: Boolean) {
    session.resultChannel.emit(SegmentInput(bitmap, size, name, isFirst))
}
