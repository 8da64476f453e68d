package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** Why a step is restricted, and until when (epoch ms), when it is. */
@Serializable
data class DocumentInfo(
    val status: String? = null,
    val reason: String? = null,
    val until: Long? = null,
)

object DocumentInfoSerializer : KSerializer<DocumentInfo> by DocumentInfo.serializer()
