package com.ixrevan.sns.internal.features.data.repository.socket

import com.ixrevan.sns.internal.features.domain.appdata.AppDataRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The live connection that tells the SDK when the applicant changed on the backend.
 */
interface WebSocketRepository {

    enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

    val connectionStateFlow: StateFlow<ConnectionState>

    /** Socket messages for [topic]'s collector; collecting keeps the connection open. */
    fun subscribe(topic: String): Flow<String>

    suspend fun <T> withLiveIfPossible(reason: String, block: AppDataRequest<T>): T
}
