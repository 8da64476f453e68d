package com.ixrevan.sns.internal.features.data.model.common.remote.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why a step is restricted (the restriction code, sent as "reason"), until when (epoch ms), and
 * whether a reload may lift it; it travels to the restrictions screen in its arguments.
 */
@Serializable
data class DocumentInfo(
    val status: String? = null,
    @SerialName("reason") val restrictionCode: String? = null,
    val until: Long? = null,
    val retryable: Boolean? = null,
) : java.io.Serializable

object DocumentInfoSerializer : KSerializer<DocumentInfo> by DocumentInfo.serializer()
