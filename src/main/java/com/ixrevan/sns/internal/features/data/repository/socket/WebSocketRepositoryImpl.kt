package com.ixrevan.sns.internal.features.data.repository.socket

import com.ixrevan.sns.internal.core.common.LoggerFactory
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicConfig
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.appdata.AppDataRequest
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val TAG = "WebSocketRepository"

/**
 * Shares one live socket connection between its subscribers and tracks the
 * connection state.
 */
internal class WebSocketRepositoryImpl(
    private val scope: SocketClient,
    socketUrl: String,
    val dynamicRepository: DynamicRepository,
    private val coroutineScope: CoroutineScope,
    config: SdkConfig
) : WebSocketRepository {

    @JvmField val sdkConfig: SdkConfig = config
    /**
     * The base URL is joined without a separator, so it must end with "/"; the token is added on
     * each connect.
     */
    private val socketUrl = "${socketUrl}ws/iframe?token="

    private val logger = LoggerFactory.create(SdkHolder.config)

    val subscriberCount = AtomicInteger(0)

    // set when a wait for the socket timed out; the next connect then triggers a data refresh
    // (reset to false when it fires)
    private val refreshArmed = AtomicBoolean(false)

    private val connectionState = MutableStateFlow(WebSocketRepository.ConnectionState.DISCONNECTED)
    override val connectionStateFlow = connectionState.asStateFlow()

    /**
     * The flow is built on first use. WhileSubscribed keeps one socket open while anyone collects.
     * It closes idleTimeoutMs after the last subscriber leaves, and that timeout is read only
     * once, here.
     */
    private val liveStateLazy by lazy {
        callbackFlow {
            // The URL is rebuilt each time the flow restarts, so a reconnect uses the current
            // token. (The constructor parameter socketUrl would shadow the property here.)
            scope.getIncommingMessages("${this@WebSocketRepositoryImpl.socketUrl}${sdkConfig.token}").collect { send(it) }
            // The server closed the socket: the channel closes too, so the flow completes.
            close()
            // callbackFlow throws if its block returns without awaitClose.
            awaitClose()
        }.map { message ->
            changeConnectionState(WebSocketRepository.ConnectionState.CONNECTED, "message received")
            message
        }.filterNotNull()
            .onEach { message ->
                dynamicRepository.onSocketMessage(message)
            }.onStart {
                // This sets the value directly, so there is no transition log and no armed
                // refresh.
                connectionState.value = WebSocketRepository.ConnectionState.CONNECTING
            }.catch {
                // Errors are logged and swallowed, so collectors never see them; onCompletion
                // below still marks DISCONNECTED.
                SnsLog.logger.e(TAG, "socket flow failed", it)
            }.onCompletion { cause ->
                SnsLog.logger.d(TAG, "completed $cause", null)
                // This runs on normal end, on a caught error, and on cancellation after the idle
                // timeout.
                changeConnectionState(WebSocketRepository.ConnectionState.DISCONNECTED, "flow completed")
            }.shareIn(
                scope = coroutineScope,
                started = SharingStarted.WhileSubscribed(DynamicConfig.current().idleTimeoutMs),
            )
    }

    /**
     * Collecting keeps the one shared socket open; the count tells withLiveIfPossible whether
     * anyone listens.
     */
    override fun subscribe(topic: String): Flow<String> = liveStateLazy
        .onSubscription { SnsLog.logger.d(TAG, "subscribed: $topic, active=${subscriberCount.incrementAndGet()}", null) }
        .onCompletion { SnsLog.logger.d(TAG, "unsubscribed: $topic, active=${subscriberCount.decrementAndGet()}", null) }

    /**
     * Runs [block], first waiting up to the configured time for the socket to connect
     * when the dynamic config asks for it.
     */
    override suspend fun <T> withLiveIfPossible(reason: String, block: AppDataRequest<T>): T {
        // This only logs; the wait and block below still run.
        if (subscriberCount.get() == 0) {
            SnsLog.logger.e(TAG, "withLiveIfPossible($reason): no active subscribers, the socket cannot connect", null)
        }
        val config = DynamicConfig.current()
        if (config.waitForSocket && connectionStateFlow.value != WebSocketRepository.ConnectionState.CONNECTED) {
            SnsLog.logger.d(TAG, "withLiveIfPossible($reason): socket is down, waiting up to ${config.socketWaitTimeoutMs}ms", null)
            // first never yields null, so null here means only a timeout.
            val connected = withTimeoutOrNull(config.socketWaitTimeoutMs.toDuration(DurationUnit.MILLISECONDS)) {
                connectionStateFlow.first { it == WebSocketRepository.ConnectionState.CONNECTED }
            }
            if (connected != null) {
                SnsLog.logger.d(TAG, "withLiveIfPossible($reason): socket came up", null)
            } else if (config.refreshOnTimeout) {
                // The flag is set before the state is re-read. changeConnectionState sets the
                // state before it checks the flag, so a connect racing this wait is caught by one
                // side. compareAndSet lets only one of them fire.
                refreshArmed.set(true)
                SnsLog.logger.d(TAG, "withLiveIfPossible($reason): wait timed out, arming refresh on connect", null)
                // the socket may have connected between the timeout and the arming
                if (connectionStateFlow.value == WebSocketRepository.ConnectionState.CONNECTED) {
                    triggerArmedRefresh("connected while arming")
                }
            } else {
                SnsLog.logger.d(TAG, "withLiveIfPossible($reason): wait timed out", null)
            }
        }
        // The block runs whether or not the socket connected.
        return block.invoke()
    }

    private fun changeConnectionState(state: WebSocketRepository.ConnectionState, reason: String) {
        val previous = connectionState.value
        if (previous != state) {
            SnsLog.logger.d(TAG, "connection state: $previous -> $state ($reason)", null)
        }
        // Assigning an equal value does not re-emit on a StateFlow.
        connectionState.value = state
        // This fires only on the transition into CONNECTED, so repeated messages do not retrigger
        // it.
        if (previous != state && state == WebSocketRepository.ConnectionState.CONNECTED) {
            // fire the refresh armed by a timed-out wait
            triggerArmedRefresh("socket connected")
        }
    }

    /**
     * Runs the data refresh armed by a timed-out wait, at most once per arming.
     */
    fun triggerArmedRefresh(reason: String) {
        if (refreshArmed.compareAndSet(true, false)) {
            SnsLog.logger.d(TAG, "armed data refresh triggered ($reason)", null)
            // Any DynamicRepository other than DynamicDataRepository throws ClassCastException
            // here.
            val repository = dynamicRepository as DynamicDataRepository
            // This is launched, not awaited; the caller continues before processData runs.
            repository.scope.launch(repository.context) {
                repository.processData()
            }
        }
    }

}
