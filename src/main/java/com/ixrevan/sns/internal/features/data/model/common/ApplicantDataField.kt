package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable

/** A field of the applicant's data as the server sends it for review: its name and value. */
@Serializable
data class ApplicantDataField(
    val name: FieldName? = null,
    val value: String? = null,
)

/** The name of an applicant data field (as "firstName"); it travels as a plain string. */
@Serializable
@JvmInline
value class FieldName(val value: String)
