package com.ixrevan.sns.internal.features.data.repository.log

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Success
import com.ixrevan.sns.internal.features.data.model.common.apiCall
import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import com.ixrevan.sns.internal.features.data.repository.analytics.TrackingApi
import com.ixrevan.sns.internal.log.cacher.LogCacher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Sends the events waiting in the cacher to the tracking endpoint as one JSON array. Events a
 * send took are dropped only when the backend accepted them.
 */
internal class LogRepository(
    private val api: TrackingApi,
    val cacher: LogCacher,
) {
    suspend fun send(sessionId: String): ApiResponse<BaseResponse> {
        val events = cacher.peek()
        if (events.isEmpty()) return Success(BaseResponse())
        val body = events.joinToString(",", "[", "]").toRequestBody("application/json".toMediaType())
        return apiCall { api.trackEvents(sessionId, body) }.also {
            if (it is Success) cacher.removeSent(events)
        }
    }
}
