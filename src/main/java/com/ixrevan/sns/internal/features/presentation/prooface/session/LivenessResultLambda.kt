/*
 * Routes one repository result from LivenessSessionHandler2. Results that carry a state for the
 * screen (error, exposure, idle) are wrapped and emitted to the owner's resultHolder sink. After
 * that, every result, including those with no state, is passed to the owner's current phase. The
 * sink emission finishes before the phase sees the result, so anything reading the sink gets the
 * new state first.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.network.prooface.CompletedEvent
import com.ixrevan.sns.internal.features.data.network.prooface.Disconnected
import com.ixrevan.sns.internal.features.data.network.prooface.ErrorResult
import com.ixrevan.sns.internal.features.data.network.prooface.ExposureResult
import com.ixrevan.sns.internal.features.data.network.prooface.IdleResult
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import com.ixrevan.sns.internal.features.data.network.prooface.MessageEvent
import com.ixrevan.sns.internal.features.data.network.prooface.OnProgressEvent
import com.ixrevan.sns.internal.features.data.network.prooface.OnStartedEvent

internal class LivenessResultLambda(
    private val owner: LivenessSessionHandler2,
    private val result: LivenessRepositoryResult,
) {
    suspend fun invoke() {
        // This when is used as an expression with no else branch, so it must cover every result
        // kind, and adding a kind needs a line here; the null branches skip the sink.
        when (result) {
            is ErrorResult -> ErrorResultState(result)
            is ExposureResult -> ExposureResultState(result.exposure)
            IdleResult -> IdleResultState
            is OnStartedEvent -> null
            is OnProgressEvent -> null
            is CompletedEvent -> null
            is MessageEvent -> null
            Disconnected -> null
        }
            ?.let { owner.resultHolder.sink.emit(it) }
        // This runs for every result, so OnStarted and OnProgress events still reach the phase
        // even though they produce no state.
        owner.currentPhase.handleRepositoryResult(result)
        return
    }
}
