/*
 * Calls the oauthCode endpoint and pairs the body's code and state with the reply's Set-Cookie
 * header.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.sumsubid.OauthCodeResponse

internal class OauthCodeSource(
    val api: SumsubIdApi,
) {

    suspend fun fetchOauthCode(): OauthCodeResponse? {
        val response = api.fetchOauthCode()
        val responseBody = response.body()
        val cookieHeader = response.headers()["Set-Cookie"]
        // Retrofit gives no body on an error status, so this returns null.
        return responseBody?.run {
            OauthCodeResponse(code = code, state = state, cookie = cookieHeader)
        }
    }
}
