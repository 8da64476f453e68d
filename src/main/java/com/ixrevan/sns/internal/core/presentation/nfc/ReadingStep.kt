/*
 * Stages of an NFC read; the result collector sets SUCCESS, ERROR or IDLE.
 */
package com.ixrevan.sns.internal.core.presentation.nfc

internal enum class ReadingStep {
    IDLE,
    LISTENING,
    READING,
    SUCCESS,
    ERROR,
}
