package com.ixrevan.sns.internal.core.common

/** Why a screen or the whole SDK finishes. */
enum class FinishReason {
    /** The flow reached its end. */
    Success,

    /** The user left with the toolbar's back/close. */
    Back,

    /** The user left with the system back key. */
    BackPress,

    /** The host closed the SDK. */
    Dismissed,

    /** A failure ended the SDK. */
    Failure,
}
