package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How an eKYC source confirms a check: a code it sends, its own page (OAuth) or an ID card read (eID). */
@Serializable
enum class ConfirmationType {
    @SerialName("code") CODE,
    @SerialName("oauth") OAUTH,
    @SerialName("eid") EID,
}
