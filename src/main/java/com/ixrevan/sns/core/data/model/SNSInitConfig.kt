package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable

/**
 * What the host app starts the SDK with; sent as the body of the SDK init call. Strings given
 * here override the server's strings with the same key.
 */
@Serializable
data class SNSInitConfig(
    val locale: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val strings: Map<String, String>? = null,
)
