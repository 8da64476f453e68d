package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** One agreement the applicant accepts; the backend fills acceptedAt. */
@Serializable
data class AgreementModel(
    val name: String,
    val accepted: Boolean = true,
    val acceptedAt: Long? = null,
)

/** The serializer the Java request/response serializers reach by name. */
object AgreementModelSerializer : KSerializer<AgreementModel> by AgreementModel.serializer()
