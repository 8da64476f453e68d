package com.ixrevan.sns.internal.core.common

import com.ixrevan.sns.core.data.model.SNSCompletionResult

/**
 * How a screen ends. A successful result completes the step (the server names the next);
 * an unsuccessful one leaves the screen and returns to the flow without completing it.
 */
open class FinishResult @JvmOverloads constructor(val success: Boolean = true) {
    companion object {
        /** Leaves the screen without completing the step. */
        @JvmField
        val CLOSE = FinishResult(false)
    }
}

/** The step ends with a success flag, as the restriction and e-sign screens report it. */
class FinishFlag(success: Boolean) : FinishResult(success)

/** The step ends with a success flag, as the e-sign screen reports it. */
class CompletionResult(success: Boolean) : FinishResult(success)

/** The step's flow is done (the payment-method selector after its method was added). */
object FinishReasonCompleted : FinishResult(true)

/** The user closes the whole SDK from a screen. */
class CloseReason : FinishResult(false)

/** The whole SDK ends with [result] for the host. */
class FinishWithResult(val result: SNSCompletionResult) : FinishResult(result is SNSCompletionResult.SuccessTermination)
