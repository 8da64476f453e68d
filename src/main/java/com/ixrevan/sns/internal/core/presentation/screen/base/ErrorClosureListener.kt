package com.ixrevan.sns.internal.core.presentation.screen.base

/** Told how the error screen was left: its error, why, and whether its action was taken. */
interface ErrorClosureListener {
    fun onErrorClosed(closure: ErrorClosure)
}
