package com.ixrevan.sns.internal.features.data.repository.analytics

import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import na.C_2
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

internal interface TrackingApi {
    /**
     * The session id goes in the X-Session-Id header. The events go in the body as the C_2 type.
     */
    @POST("/resources/tracking/trackEventsComp")
    suspend fun trackEvents(
        @Header("X-Session-Id") sessionId: String,
        @Body encryptedEventsList: C_2
    ): BaseResponse
}
