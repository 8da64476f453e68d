/*
 * Emits true on the session's debugSegmentEvents; sendSegment launches it once the frame cap is
 * hit.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal suspend fun SetFlagTrueCoroutine(session: SegmentSender) {
    session.debugSegmentEvents.emit(true)
}
