/*
 * Enum with three steps, Prompt, RequestBackSide and Proceed, with no behaviour.
 */
package com.ixrevan.sns.internal.features.presentation.utils

internal enum class SecondSideStep {
    Prompt,
    RequestBackSide,
    Proceed
}
