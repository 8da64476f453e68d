package com.ixrevan.sns.internal.features.presentation.verification2.host

import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.core.common.FinishResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The host shows its progress. */
object ShowProgress : ViewEvent

/** The host hides its progress. */
object HideProgress : ViewEvent

/** The user closed the confirmation. */
object ClosedEvent : ViewEvent

/** The confirmation ends without completing the step. */
object FinishedEvent : ViewEvent

/** Completes the confirmation step: the identifier is confirmed, the flow moves on. */
class HostCompletionFunction(
    private val viewModel: VerificationHostViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.finish(FinishResult())
}
