package com.ixrevan.sns.internal.core.domain

/** Gives the session's access token to the parts that report with it. */
interface TokenProvider {
    suspend fun getToken(): String
}

/** The token the backend issued at init, kept in the session's config. */
internal class TokenRepository(private val config: SdkConfig) : TokenProvider {
    override suspend fun getToken(): String = config.token.orEmpty()
}
