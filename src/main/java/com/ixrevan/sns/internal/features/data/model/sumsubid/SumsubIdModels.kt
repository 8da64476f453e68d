/*
 * Serializable bodies for an email login confirmed by a one-time code: the id from AuthResponse
 * goes back with the code in ConfirmCodeRequest, and CheckCodeResponse answers with a status,
 * verification detail and token.
 */
package com.ixrevan.sns.internal.features.data.model.sumsubid

import kotlinx.serialization.Serializable

@Serializable
data class AuthRequest(val email: String)

/** The login request the code was sent for. */
@Serializable
data class AuthResponse(val id: String)

@Serializable
data class ConfirmCodeRequest(val id: String, val code: String)

/**
 * Every field has a default, so a reply that omits any of them still decodes, and the caller sees
 * null.
 */
@Serializable
data class CheckCodeResponse(
    val status: String? = null,
    val detail: Detail? = null,
    val token: String? = null,
) {
    /** Whether the profile holds verified documents. */
    @Serializable
    data class Detail(val verified: Boolean? = null)
}

@Serializable
data class OauthCodeResponse(
    val code: String? = null,
    val state: String? = null,
    val cookie: String? = null,
)

@Serializable
data class ReusePreview(val documents: List<String> = emptyList())

@Serializable
data class ReuseRequest(val documents: List<String> = emptyList())

class SNSSumsubIdCheckCodeResponse {
    /** Values of CheckCodeResponse.status. */
    enum class Status(val status: String) {
        VERIFIED("verified"),
        NOT_VERIFIED("notVerified"),
    }
}
