/*
 * Suspends until the handler's results flow yields a LivenessFrameResult, skipping every other
 * value, and returns that match; first() then stops collecting.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.LivenessFrameResult
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

// Waits for the first frame result.
internal suspend fun CollectStateCoroutine(handler: LivenessSessionHandler): LivenessFrameResult {
    return handler
        .results
        .filterIsInstance<LivenessFrameResult>()
        .first()
}
