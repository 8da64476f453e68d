package com.ixrevan.sns.internal.features.data.model.common.remote.response

/** Statuses of an identifier confirmation check; any other value means the code was not valid. */
enum class Status(val value: String) {
    VERIFIED("confirmed"),
    REJECTED("rejected"),
}
