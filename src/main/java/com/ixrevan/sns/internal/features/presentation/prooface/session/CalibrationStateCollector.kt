/*
 * Re-emits every state that the given session's state flow publishes into the calling flow, and
 * emits nothing when the session is null.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

internal suspend fun FlowCollector<State>.collectCalibrationState(session: LivenessSession?) {
    @Suppress("UNCHECKED_CAST")
    emitAll(session?.state as Flow<State>? ?: emptyFlow<State>())
}
