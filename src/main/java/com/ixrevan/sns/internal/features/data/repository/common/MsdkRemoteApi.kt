/*
 * Retrofit interface listing the SDK's backend calls as suspend functions. They cover init and
 * reinit, localized messages, applicant and action status, restrictions, agreements, client
 * settings and feature flags.
 */
package com.ixrevan.sns.internal.features.data.repository.common

import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.MsdkInitResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountryItem
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantActionStatus
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantStatus
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo
import com.ixrevan.sns.internal.ff.model.FeatureFlagModel
import com.ixrevan.sns.internal.ff.model.FeatureFlagsRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Mobile SDK API
 */
internal interface MsdkRemoteApi {

    /**
     * The init config is sent as the JSON body. A null language leaves the lang query parameter
     * out of the request.
     */
    @POST("/resources/sdkIntegrations/msdkInit")
    suspend fun initMsdk(@Body conf: SNSInitConfig, @Query("lang") language: String?): MsdkInitResponse

    /**
     * Sends no body, only the optional language, and returns the same response type as init.
     */
    @POST("/resources/sdkIntegrations/msdkReinit")
    suspend fun reinitMsdk(@Query("lang") language: String?): MsdkInitResponse

    /**
     * Values come back untyped, so callers keep only the string entries.
     */
    @GET("/resources/msdk/i18n")
    suspend fun fetchI18nMessages(@Query("lang") language: String?): Map<String, Any>

    @GET("/resources/sdk/applicant/withIdDocsStatus")
    suspend fun fetchApplicantStatus(): ApplicantStatus

    @GET("/resources/sdk/applicantAction/withIdDocsStatus")
    suspend fun fetchApplicantActionStatus(): ApplicantActionStatus

    /**
     * Only this call is wrapped in Response, so callers can read the HTTP status and a missing
     * body instead of getting an exception on a non-2xx reply.
     */
    @GET("/resources/sdk/state/restriction")
    suspend fun fetchRestrictions(): Response<DocumentInfo>

    @GET("/resources/sdkIntegrations/agreements")
    suspend fun fetchAgreements(): List<RemoteCountryItem>

    /** The client's settings, each value the JSON it is (kotlinx decodes no map of Any). */
    @GET("resources/sdkIntegrations/-/clientIntegrationSettings")
    suspend fun fetchClientIntegrationSettings(): kotlinx.serialization.json.JsonObject

    /**
     * Posts the requested flags and returns a map of flag models keyed by string.
     */
    @POST("/resources/featureFlags/msdk")
    suspend fun fetchFeatureFlags(@Body requestedFlags: FeatureFlagsRequest): Map<String, FeatureFlagModel>
}
