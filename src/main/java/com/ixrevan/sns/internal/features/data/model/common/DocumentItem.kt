package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable

/** An eKYC source of a country as the config lists it: its id and the flow type it serves. */
@Serializable
data class DocumentItem(
    val id: String? = null,
    @JvmField val value: String? = null,
)
