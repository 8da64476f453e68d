package com.ixrevan.sns.internal.features.data.network.prooface

import com.ixrevan.sns.internal.features.data.model.common.AnswerType
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessMessage
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/** The liveness server's connection as the session uses it. */
interface LivenessRepository {
    /** Connects; every message from the server reaches [callback]. */
    fun start(callback: (Liveness3dFaceRepository.LivenessRepositoryResult) -> Unit)

    suspend fun close()
}

/**
 * The liveness server over a WebSocket at [url]. The server speaks JSON objects named by "type":
 * "onStarted" and "onProgress" carry the session ({requiredFragments, sessionKey, hideEyes} and
 * {answer}), "completed" the final answer, "error" a message, "exposure" a value, "idle" nothing;
 * the client sends the fragments (LivenessMessage).
 */
class Liveness3dFaceRepository(
    private val client: OkHttpClient,
    private val url: String,
    private val json: Json = Json { ignoreUnknownKeys = true },
) : LivenessRepository {

    sealed interface LivenessRepositoryResult

    @JvmField
    @Volatile
    var webSocket: WebSocket? = null

    override fun start(callback: (LivenessRepositoryResult) -> Unit) {
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                callback(parse(text))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(code, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                Logger2.log("Liveness3dFaceRepository: closed $code $reason")
                callback(Disconnected)
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                Logger2.log("Liveness3dFaceRepository: failure $t")
                callback(ErrorResult(t.message ?: t.toString()))
            }
        })
    }

    /** Sends a fragment; a socket that is closed or gone fails. */
    suspend fun onSegmentSent(data: LivenessMessage) {
        val socket = checkNotNull(webSocket) { "liveness socket is closed" }
        check(socket.send(json.encodeToString(LivenessMessage.serializer(), data))) { "liveness socket is closing" }
    }

    override suspend fun close() {
        Logger2.log("Liveness3dFaceRepository.disconnect")
        webSocket?.close(1000, "disconnect")
        webSocket = null
    }

    private fun parse(text: String): LivenessRepositoryResult = runCatching {
        val event = json.decodeFromString(LivenessEvent.serializer(), text)
        when (event.type) {
            "onStarted" -> OnStartedEvent(event.session)
            "onProgress" -> OnProgressEvent(event.session)
            "completed" -> CompletedEvent(event.session)
            "error" -> ErrorResult(event.message ?: "error")
            "exposure" -> ExposureResult(event.exposure ?: 0f)
            "idle" -> IdleResult
            else -> MessageEvent(text)
        }
    }.getOrElse { MessageEvent(text) }
}

@Serializable
internal class LivenessEvent(val type: String, val session: LivenessSessionInfo? = null, val exposure: Float? = null, val message: String? = null)

/** The session as the server describes it. */
@Serializable
class LivenessSessionInfo(
    val requiredFragments: Int? = null,
    val sessionKey: String? = null,
    val hideEyes: Boolean? = null,
    val answer: String? = null,
)

class OnStartedEvent(val session: LivenessSessionInfo?) : Liveness3dFaceRepository.LivenessRepositoryResult

class OnProgressEvent(val session: LivenessSessionInfo?) : Liveness3dFaceRepository.LivenessRepositoryResult

/** The server has its answer for the session. */
class CompletedEvent(val session: LivenessSessionInfo?) : Liveness3dFaceRepository.LivenessRepositoryResult

class ErrorResult(val message: String) : Liveness3dFaceRepository.LivenessRepositoryResult {
    override fun toString() = "ErrorResult($message)"
}

class ExposureResult(val exposure: Float) : Liveness3dFaceRepository.LivenessRepositoryResult

object IdleResult : Liveness3dFaceRepository.LivenessRepositoryResult

/** A message of no other kind. */
class MessageEvent(val text: String) : Liveness3dFaceRepository.LivenessRepositoryResult

/** The server closed the socket. */
object Disconnected : Liveness3dFaceRepository.LivenessRepositoryResult

/** The server's final answer about the session. */
class LivenessSessionResult(val answer: AnswerType) : com.ixrevan.sns.internal.features.presentation.prooface.session.SessionResult {
    override fun toString() = "LivenessSessionResult($answer)"
}
