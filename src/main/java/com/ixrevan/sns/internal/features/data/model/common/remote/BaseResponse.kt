package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** The backend's plain acknowledgement. */
@Serializable
data class BaseResponse(
    val ok: Int = 1,
    val description: String? = null,
)
