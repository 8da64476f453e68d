package com.ixrevan.sns.internal.features.presentation.verification2.code

/** The outcome of a code check or request, as the host handles it. */
interface VerificationResult

/** The code was right: the identifier is confirmed. */
object Verified : VerificationResult

/** The confirmation was rejected: the failure result replaces the code screen. */
object Expired : VerificationResult

/** The code was not valid: the code screen stays. */
object Pending : VerificationResult

/** One-shot events of the code screen. */
interface VerificationEvent

/** The error shown for a wrong code has had its time: the pin is cleared for the next try. */
object MessageExpired : VerificationEvent
