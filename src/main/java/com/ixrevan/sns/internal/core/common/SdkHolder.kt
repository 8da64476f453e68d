package com.ixrevan.sns.internal.core.common

import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.internal.core.domain.SdkConfig
import java.util.Locale

/**
 * Global state of the running SDK: the host's init configuration, the session config and the
 * locale the strings are loaded for.
 */
object SdkHolder {

    /** Same singleton, for callers that go through an instance. */
    val instance: SdkHolder get() = this

    @Volatile
    var conf: SNSInitConfig? = null

    /** Session state (token) shared by the network client and the socket. */
    val config = SdkConfig()

    @Volatile
    var localeKey: String = Locale.getDefault().toString()
}
