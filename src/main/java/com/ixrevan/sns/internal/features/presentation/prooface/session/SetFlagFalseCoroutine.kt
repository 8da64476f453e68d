package com.ixrevan.sns.internal.features.presentation.prooface.session

/**
 * Emits false on segmentChannel; nothing in sendSegment calls this.
 */
internal suspend fun SetFlagFalseCoroutine(session: SegmentSender) {
    session.segmentChannel.emit(false)
}
