package com.ixrevan.sns.internal.core.analytics

/** A permission as the analytics payload names it: the key under which its grant state is sent. */
enum class PermissionPayload(val value: String) {
    LOCATION("location"),
    NOTIFICATIONS("notifications"),
    WRITE_SYSTEM_SETTINGS("writeSystemSettings"),
}
