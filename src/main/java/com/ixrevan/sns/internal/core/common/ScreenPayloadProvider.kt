package com.ixrevan.sns.internal.core.common

/** A screen that sends its own params with its opening and closing to analytics. */
interface ScreenPayloadProvider {
    val idDocSetType: String?
    val openPayload: Map<String, Any?>
    val closePayload: Map<String, Any?>
}
