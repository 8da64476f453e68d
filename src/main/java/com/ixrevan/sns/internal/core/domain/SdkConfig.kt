package com.ixrevan.sns.internal.core.domain

/**
 * Session state: the token the backend issued at init. The network client sends it with every
 * call and the socket connects with it.
 */
open class SdkConfig {
    @Volatile
    var token: String? = null
}
