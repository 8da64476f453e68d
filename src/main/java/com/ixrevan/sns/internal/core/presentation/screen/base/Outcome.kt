package com.ixrevan.sns.internal.core.presentation.screen.base

/**
 * There are only two outcomes, so anything other than a user cancel counts as ACTION.
 */
internal enum class Outcome {
    /**
     * User cancelled the operation
     */
    CANCELLED,

    /**
     * Some action has been taken
     */
    ACTION
}
