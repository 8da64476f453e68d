package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable

/**
 * An eKYC source of a country as the config lists it: its id and the flow type it serves, the
 * fields its form asks for and how it confirms the check.
 */
@Serializable
data class DocumentItem(
    val id: String? = null,
    @JvmField val value: String? = null,
    val fields: List<com.ixrevan.sns.internal.features.data.model.common.remote.response.FieldSpec> = emptyList(),
    val confirmationType: com.ixrevan.sns.internal.features.data.model.common.remote.response.ConfirmationType? = null,
)
