package com.ixrevan.sns.internal.core.common

import android.content.Context
import com.ixrevan.sns.internal.core.domain.CrashLogStorage
import com.ixrevan.sns.internal.core.domain.SNSNetworkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads log records (JSON lines) to the session's backend at [url] as one JSON array, on the
 * tracking endpoint with the session's id; a failure is noted in the crash log.
 */
class LogTransport(
    private val context: Context,
    private val url: String,
    private val networkConfig: SNSNetworkConfig,
    private val crashLogStorage: CrashLogStorage,
) {
    /** True when the backend took the records. */
    suspend fun send(events: List<String>): Boolean = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(url.trimEnd('/') + "/resources/tracking/trackEventsComp")
            .header("X-Session-Id", SNSSdkState.session.id)
            .post(events.joinToString(",", "[", "]").toRequestBody("application/json".toMediaType()))
            .build()
        runCatching { networkConfig.client.newCall(request).execute().use { it.isSuccessful } }
            .onFailure { crashLogStorage.append("Log upload from ${context.packageName} failed: $it") }
            .getOrDefault(false)
    }
}
