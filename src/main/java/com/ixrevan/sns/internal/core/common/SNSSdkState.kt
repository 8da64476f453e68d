package com.ixrevan.sns.internal.core.common

import java.util.UUID

/** The SDK's session once the backend opened it: its URL, and the id its log uploads carry. */
object SNSSdkState {
    class Session(val url: String, val id: String = UUID.randomUUID().toString())

    @JvmField
    @Volatile
    var initialized: Boolean = false

    @JvmField
    @Volatile
    var session: Session = Session("")

    fun open(url: String) {
        session = Session(url)
        initialized = true
    }
}
