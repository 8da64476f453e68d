/*
 * Watches a server call stream while an incoming call rings and turns a remote BYE into a call
 * end. start builds a StreamWatcher from CallLedger.INSTANCE.ringStream and runs it on its own
 * thread. That thread POSTs to the stream URL, reads newline-delimited JSON, and retries IO
 * failures with backoff until it reaches a result or is cancelled. Results come back through
 * postFinish, which runs on the main looper. It reports to CallController only if that watcher is
 * still the current one, so a watcher replaced by start or cleared by stop never reports.
 */
package im.xiyou.call

import android.os.Handler
import android.os.Looper
import android.util.Log
import im.qqvu.xiyou.PufferfishApplication
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * 来电响铃期间连接服务端 call stream,监听远端 BYE 信号。
 * 拿到结束原因后回到主线程上报;断线按退避间隔重连,拿不到 stream 上下文时依赖本地 timeout。
 */
internal object CallRingWatcher {

    // 重连退避间隔,超过次数后一直用最后一档
    private val retryDelaysMs = longArrayOf(1000L, 2000L, 4000L, 8000L, 15000L)
    private val mainHandler = Handler(Looper.getMainLooper())

    // 当前正在监听的 watcher
    private var watcher: StreamWatcher? = null

    /** 开始监听来电;已有 watcher 时替换。上下文没就绪就跳过,铃声由本地 timeout 兜住。 */
    fun start(payload: CallPayload) {
        // The early return happens before the old watcher is touched, so a watcher that is already
        // running keeps going.
        val stream = CallLedger.INSTANCE.ringStream
        if (stream == null) {
            Log.w("CallRingWatcher", "no stream context, callId=${payload.callId} relies on local timeout")
            return
        }
        val w = StreamWatcher(payload.callId, payload.callSignalingToken, stream)
        // Cancelling the previous watcher ends its thread and connection. If it still produces a
        // result, postFinish drops it because it is no longer the current watcher.
        watcher?.cancel()
        watcher = w
        Log.i("CallRingWatcher", "watching callId=${payload.callId}")
        w.thread.start()
    }

    /** 停掉当前 watcher 并断开连接。 */
    fun stop(reason: String) {
        watcher?.let { w ->
            watcher = null
            Log.i("CallRingWatcher", "stop callId=${w.callId} ($reason)")
            w.cancel()
        }
    }

    /** 监听结论:endReason 为结束原因,为 null 表示放弃监听。 */
    private class WatchResult(val endReason: String?)

    private class StreamWatcher(
        val callId: Long,
        private val token: String,
        private val context: CallLedger.RingStream,
    ) {
        /**
         * The thread is created with the watcher but only started by CallRingWatcher.start.
         */
        val thread = Thread({ runWithRetries() }, "CallRingWatcher-$callId")
        @Volatile private var cancelled = false
        // stop() 与工作线程共读,@Volatile 保证 cancel() 里触发 disconnect 时可见。
        @Volatile private var activeConnection: HttpURLConnection? = null

        fun cancel() {
            cancelled = true
            // The interrupt wakes the thread from a backoff sleep so it exits. A blocking socket
            // read is ended by the disconnect below instead.
            thread.interrupt()
            activeConnection?.let { conn ->
                // disconnect 放到子线程执行,不阻塞调用方。
                Thread { conn.disconnect() }.start()
            }
        }

        private fun runWithRetries() {
            var attempt = 0
            while (!cancelled) {
                val outcome: WatchResult? = try {
                    connectOnce() // 非 null 表示已有结论(结束或放弃);取消时返回 null
                } catch (e: IOException) {
                    // After cancel, the disconnect makes the read throw, so that IOException is
                    // expected and the thread exits without logging or reconnecting.
                    if (cancelled) return
                    Log.w("CallRingWatcher", "stream dropped callId=$callId: ${e.message}")
                    null // IO 错误走重连
                }
                if (outcome != null) {
                    // 已有结论:回主线程收尾
                    postFinish(this, outcome.endReason)
                    return
                }
                attempt += 1
                // Attempt 1 waits retryDelaysMs[0] = 1000 ms and attempt 3 waits 4000 ms. Attempt
                // 6 and later clamp to index 4, which is 15000 ms.
                val delay = retryDelaysMs[minOf(attempt - 1, retryDelaysMs.size - 1)]
                Log.i("CallRingWatcher", "reconnect #$attempt in ${delay}ms callId=$callId")
                try {
                    Thread.sleep(delay)
                } catch (e: InterruptedException) {
                    return // cancel 期间中断
                }
            }
        }

        /**
         * 返回：
         * - 收到 CALL_SIGNAL_TYPE_BYE 或错误码 40707 → 带结束原因的结论
         * - 非 2xx / 流内 error 的其他错误码 → endReason 为 null 的结论（放弃监听）
         * - 读流期间被取消 → null
         * IO 错误直接抛出，由外层重连。
         */
        private fun connectOnce(): WatchResult? {
            // activeConnection is published before connecting, so cancel() can disconnect a thread
            // blocked in connect or read.
            val conn = (URL(context.url).openConnection() as HttpURLConnection).also { activeConnection = it }
            try {
                conn.requestMethod = "POST"
                conn.connectTimeout = 10_000
                // A stream that stays silent for 25 s throws SocketTimeoutException, which is an
                // IOException, so it leads to a reconnect rather than a hang.
                conn.readTimeout = 25_000
                conn.doOutput = true
                context.headers.forEach { (k, v) -> conn.setRequestProperty(k.toString(), v.toString()) }
                conn.setRequestProperty("X-Call-Signaling-Token", token)
                // doOutput plus writing the "{}" body sends the POST. Reading responseCode next
                // waits for the reply status.
                conn.outputStream.use { it.write("{}".toByteArray()) }

                val status = conn.responseCode
                if (status !in 200..299) {
                    val body = conn.errorStream?.bufferedReader()?.use { it.readText() } ?: ""
                    // 非 2xx：按响应体里的错误码决定结束还是放弃
                    val code = (try { JSONObject(body) } catch (e: Exception) { JSONObject() }).optInt("code", 0)
                    return failWithCode(code, "refused status=$status ${body.take(200)}")
                }
                Log.i("CallRingWatcher", "connected callId=$callId")
                conn.inputStream.bufferedReader().use { reader ->
                    while (!cancelled) {
                        // A clean close from the server is treated like a network failure, so
                        // runWithRetries reconnects.
                        val line = reader.readLine() ?: throw IOException("stream closed")
                        parseEvent(line)?.let { return it }
                    }
                }
                // This line is reached only when cancelled mid-read. A null result posts nothing,
                // and with cancelled set, runWithRetries stops instead of reconnecting.
                return null
            } finally {
                activeConnection = null
                conn.disconnect()
            }
        }

        /** 解析一行流数据：error 交给 failWithCode，BYE 信号换算结束原因，其余忽略（返回 null）。 */
        private fun parseEvent(line: String): WatchResult? {
            // Blank and non-JSON lines return null, so the read loop moves on to the next line.
            val text = line.trim().ifEmpty { return null }
            val root = try { JSONObject(text) } catch (e: Exception) { return null }
            root.optJSONObject("error")?.let { err ->
                return failWithCode(err.optInt("code", 0), err.optString("message"))
            }
            val result = root.optJSONObject("result") ?: return null
            if (result.optString("type") != "CALL_STREAM_TYPE_SIGNAL") return null
            val signal = result.optJSONObject("signal") ?: return null
            if (signal.optString("type") != "CALL_SIGNAL_TYPE_BYE") return null
            // For example, a BYE with endReason "CALL_END_REASON_TIMEOUT" maps to "unanswered" and
            // ends the read loop with that result.
            return endCall(toEndReason(signal.optString("endReason")))
        }

        private fun endCall(endReason: String): WatchResult {
            Log.i("CallRingWatcher", "call ended callId=$callId reason=$endReason")
            return WatchResult(endReason)
        }

        /** 错误码 40707 按 "unanswered" 结束；其他记录后放弃。 */
        private fun failWithCode(code: Int, message: String): WatchResult = when (code) {
            // Error code 40707 ends the call the same way, whether it arrives as a non-2xx body or
            // as a stream error.
            40707 -> endCall("unanswered")
            else -> {
                Log.w("CallRingWatcher", "give up callId=$callId code=$code $message")
                WatchResult(null)
            }
        }
    }

    /** 在主线程收尾：仍是当前 watcher 时清掉它，有结束原因则上报。 */
    private fun postFinish(w: StreamWatcher, endReason: String?) {
        mainHandler.post {
            // 已被替换或停止的 watcher 不再上报
            if (watcher !== w) return@post
            // The watcher is cleared before reporting, so a later stop() finds nothing to cancel.
            watcher = null
            if (endReason != null) {
                CallController.reportEnd(PufferfishApplication.appContext, w.callId, endReason)
            }
        }
    }

    /** 把服务端 BYE 的原因枚举名换算成结束原因字符串；未知值兜底 remoteEnded。 */
    private fun toEndReason(raw: String): String = when (raw) {
        "CALL_END_REASON_CANCELLED" -> "unanswered"
        "CALL_END_REASON_TIMEOUT" -> "unanswered"
        "CALL_END_REASON_REJECTED_ELSEWHERE" -> "declinedElsewhere"
        "CALL_END_REASON_ANSWERED_ELSEWHERE" -> "answeredElsewhere"
        "CALL_END_REASON_FAILED" -> "failed"
        "CALL_END_REASON_NETWORK" -> "failed"
        else -> "remoteEnded"
    }
}
