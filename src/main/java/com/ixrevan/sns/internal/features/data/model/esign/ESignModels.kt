package com.ixrevan.sns.internal.features.data.model.esign

import kotlinx.serialization.Serializable

/** Starts a signature: the contact the signing code goes to. */
@Serializable
data class ESignModel(
    val phone: String? = null,
    val email: String? = null,
)

@Serializable
data class EsignConfirmRequest(
    val code: String,
)

@Serializable
data class EsignProvideDataRequest(
    val fields: Map<String, String> = emptyMap(),
)

/** State of the applicant's signature: "initiated", "requested", "dataProvided", "signed". */
@Serializable
data class EsignResponse(
    val status: String,
    val documentId: String? = null,
)
