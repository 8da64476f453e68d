/*
 * Declares Retrofit suspend endpoints for the profile sign-in and reuse flow, with paths relative
 * to the client's base URL. Only fetchOauthCode returns a raw Response, so its caller can read
 * headers and a missing body.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.CheckCodeResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmCodeRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.OauthCodeResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ReusePreview
import com.ixrevan.sns.internal.features.data.model.sumsubid.ReuseRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

internal interface SumsubIdApi {

    @POST("resources/snsId/sdk/profile/auth")
    suspend fun requestAuth(@Body email: AuthRequest): AuthResponse

    /**
     * Declared nullable, so callers must handle a null result.
     */
    @POST("resources/snsId/sdk/profile/auth/confirm")
    suspend fun confirmAuth(@Body body: ConfirmCodeRequest): CheckCodeResponse?

    @POST("resources/snsId/sdk/profile/reuse/preview")
    suspend fun fetchReusePreview(): ReusePreview

    @POST("resources/snsId/sdk/profile/reuse")
    suspend fun reuseProfile(@Body body: ReuseRequest): BaseResponse

    /**
     * Returns Unit, so the reply body is discarded.
     */
    @PUT("resources/snsId/sdk/profile/agreement/accept")
    suspend fun acceptAgreement()

    /**
     * Wrapped in Response so OauthCodeSource can read Set-Cookie, and an error status does not
     * throw here.
     */
    @POST("resources/snsId/sdk/profile/oauthCode")
    suspend fun fetchOauthCode(): Response<OauthCodeResponse>
}
