package com.ixrevan.sns.internal.features.presentation.prooface.session

/**
 * Emits false on debugSegmentEvents; nothing in sendSegment calls this.
 */
internal suspend fun SetFlagFalseCoroutine(session: SegmentSender) {
    session.debugSegmentEvents.emit(false)
}
