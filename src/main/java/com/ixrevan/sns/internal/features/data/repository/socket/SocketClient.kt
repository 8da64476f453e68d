package com.ixrevan.sns.internal.features.data.repository.socket

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Opens a WebSocket per collection and emits its text messages. The flow ends when the server
 * closes the socket and fails when the connection fails; cancelling the collector closes it.
 */
class SocketClient(private val client: OkHttpClient) {

    fun getIncommingMessages(url: String): Flow<String?> = callbackFlow {
        val socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                trySend(text)
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
                channel.close()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                channel.close(t)
            }
        })
        awaitClose { socket.close(NORMAL_CLOSURE, null) }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000
    }
}
